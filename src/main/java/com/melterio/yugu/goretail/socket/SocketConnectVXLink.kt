package com.melterio.yugu.goretail.socket

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.VXLinkUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * TCP client for a VX-Link EFTPOS terminal (host, port). connect() opens the socket on a
 * background thread and then reads it there: every complete frame (STX … ETX LRC, see
 * VXLinkUtils) is handed to Callback.onReceived. send() writes on a single sender thread.
 * Callbacks run on those threads, not on the main thread.
 */
class SocketConnectVXLink(
    private val host: String,
    private val port: Int,
    private val callback: Callback
) {

    interface Callback {
        fun onConnected()
        fun onDisconnected()
        /** A later connect() on this client succeeded again. */
        fun onReconnected()
        fun onSend()
        fun onReceived(msg: ByteArray)
        fun onError(msg: String)
    }

    /** Connect timeout, ms. */
    private var maxOvertime = 10000

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var closed = false
    private var everConnected = false
    @Volatile
    private var sender: ExecutorService = Executors.newSingleThreadExecutor()

    fun setMaxOvertime(millis: Int) {
        maxOvertime = millis
    }

    fun connect() {
        if (sender.isShutdown) sender = Executors.newSingleThreadExecutor()
        closed = false
        Thread({ run() }, "SocketConnectVXLink").start()
    }

    private fun run() {
        val newSocket = Socket()
        try {
            newSocket.tcpNoDelay = true
            newSocket.connect(InetSocketAddress(host, port), maxOvertime)
        } catch (e: IOException) {
            closeQuietly(newSocket)
            if (!closed) callback.onError("connect $host:$port failed: ${e.message}")
            return
        }
        if (closed) {
            closeQuietly(newSocket)
            return
        }
        socket = newSocket
        if (everConnected) callback.onReconnected() else callback.onConnected()
        everConnected = true
        read(newSocket)
    }

    private fun read(socket: Socket) {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(4096)
        try {
            val input = socket.getInputStream()
            while (!closed) {
                val n = input.read(chunk)
                if (n < 0) break
                buffer.write(chunk, 0, n)
                deliverFrames(buffer)
            }
            if (!closed) callback.onDisconnected()
        } catch (e: IOException) {
            if (!closed) callback.onError("read failed: ${e.message}")
        } finally {
            closeQuietly(socket)
            if (this.socket === socket) this.socket = null
        }
    }

    /**
     * Hands over every complete frame in the buffer and keeps the rest. Bytes before an STX
     * (ACK/NAK) are dropped; data that carries no STX at all is handed over as it came.
     */
    private fun deliverFrames(buffer: ByteArrayOutputStream) {
        var data = buffer.toByteArray()
        while (data.isNotEmpty()) {
            val start = data.indexOf(VXLinkUtils.STX)
            if (start < 0) {
                val text = data.filter { it != VXLinkUtils.ACK && it != VXLinkUtils.NAK }
                if (text.isNotEmpty()) callback.onReceived(data)
                data = ByteArray(0)
                break
            }
            var end = start + 1
            while (end < data.size && data[end] != VXLinkUtils.ETX) end++
            // Wait for the ETX and the LRC after it.
            if (end + 1 >= data.size) {
                data = data.copyOfRange(start, data.size)
                break
            }
            callback.onReceived(data.copyOfRange(start, end + 2))
            data = data.copyOfRange(end + 2, data.size)
        }
        buffer.reset()
        buffer.write(data, 0, data.size)
    }

    /** Sends the bytes; dropped when the client is not connected (e.g. after disconnect). */
    fun send(data: ByteArray) {
        if (closed || sender.isShutdown) return
        sender.execute {
            val current = socket
            if (current == null || closed) {
                LogByDBUtil.recordByDebug("not connected, dropped ${data.size} bytes", TAG)
                return@execute
            }
            try {
                val output = current.getOutputStream()
                output.write(data)
                output.flush()
                callback.onSend()
            } catch (e: IOException) {
                if (!closed) callback.onError("send failed: ${e.message}")
            }
        }
    }

    /** Closes the socket and stops reading and sending; no callback follows. */
    fun disconnect() {
        closed = true
        socket?.let { closeQuietly(it) }
        socket = null
        sender.shutdown()
    }

    private fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (ignored: IOException) {
        }
    }

    private companion object {
        const val TAG = "SocketConnectVXLink"
    }
}
