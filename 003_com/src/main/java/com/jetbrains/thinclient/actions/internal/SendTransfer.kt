package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

/**
 * Launches the transfer through the simulation API, with isFrontend == false
 * */
internal suspend fun sendTransfer(fileName: String, fileSize: Long) {
    val fileTransferApi = FileTransferSimulationApi.getInstance()

    fileTransferApi.launchTransfer(false, fileName, fileSize)
}
