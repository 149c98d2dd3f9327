package com.jetbrains.thinclient.actions.internal

import java.io.File

/**
 * Delete the file used for transfer
 * */
internal suspend fun deleteTransferFile(file: File) {
    file.delete()
}
