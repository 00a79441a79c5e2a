/*
 * Wraps another SocketFactory so that every socket it creates passes through configureSocket
 * before it is handed out. Each of the five createSocket overloads passes its arguments unchanged
 * to the wrapped factory, then calls the hook, then returns that same socket.
 */
package com.renrivio.basic.net

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * 自定义Socket工厂类
 */
abstract class DelegatingSocketFactory(private val socketFactory: SocketFactory) : SocketFactory() {

  /**
   * Called once for each created socket. For the overloads given a host or address, the standard
   * SocketFactory contract returns an already connected socket, so settings that must come before
   * connect only take effect through createSocket().
   */
  abstract fun configureSocket(socket: Socket)

  @Throws(IOException::class)
  override
  fun createSocket(): Socket{
    val socket = socketFactory.createSocket()
    configureSocket(socket)
    return socket
  }

  @Throws(IOException::class)
  override
  fun createSocket(host: String, port: Int): Socket {
    val socket = socketFactory.createSocket(host, port)
    configureSocket(socket)
    return socket
  }

  @Throws(IOException::class)
  override
  fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
    val socket = socketFactory.createSocket(host, port, localHost, localPort)
    configureSocket(socket)
    return socket
  }

  @Throws(IOException::class)
  override
  fun createSocket(host: InetAddress, port: Int): Socket{
    val socket = socketFactory.createSocket(host, port)
    configureSocket(socket)
    return socket
  }

  @Throws(IOException::class)
  override
  fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket{
    val socket = socketFactory.createSocket(address, port, localAddress, localPort)
    configureSocket(socket)
    return socket
  }
}
