/*
 * Empty repository class, passed as is to the kit's constructor.
 */
package com.belrorix.adkit.repository

class AdKitRepository
