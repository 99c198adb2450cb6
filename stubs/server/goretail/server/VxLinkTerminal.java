package goretail.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a VX-Link card terminal (a device), listening on this machine at the address the
 * till's VX-Link settings are given and the terminal's fixed port 40001: frames are
 * STX · fields · ETX · LRC. It answers "CP?,ON" with "CP,ON" and, once a payment ("PR,inv,0,cents"),
 * refund ("RF,...") or cash out ("CO,inv,0,cents") came, each status poll "RS?,inv,0" with
 * "RS,inv,0,00,APPROVED", or "RS,inv,0,55,DECLINED" while {@link #declines} is on. It keeps every command it was sent.
 */
public final class VxLinkTerminal implements AutoCloseable {
  public static final int PORT = 40001;
  public final List<String> received = new CopyOnWriteArrayList<>();
  public volatile boolean declines;
  private final ServerSocket server;

  public VxLinkTerminal(String host) throws IOException {
    server = new ServerSocket();
    server.setReuseAddress(true);
    server.bind(new InetSocketAddress(host, PORT));
    Thread t = new Thread(this::accept, "VxLinkTerminal");
    t.setDaemon(true);
    t.start();
  }

  /** The commands of this kind it was sent (their first field), e.g. "PR". */
  public String last(String kind) {
    String found = null;
    for (String c : received) if (c.startsWith(kind + ",")) found = c;
    return found;
  }

  private void accept() {
    while (!server.isClosed()) {
      try {
        Socket s = server.accept();
        Thread t = new Thread(() -> serve(s), "VxLinkTerminal-session");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket s) {
    boolean paying = false;
    try (Socket socket = s) {
      InputStream in = socket.getInputStream();
      OutputStream out = socket.getOutputStream();
      ByteArrayOutputStream frame = null;
      int b;
      while ((b = in.read()) >= 0) {
        if (b == 0x02) {
          frame = new ByteArrayOutputStream();
        } else if (b == 0x03 && frame != null) {
          in.read(); // LRC
          String command = new String(frame.toByteArray(), StandardCharsets.US_ASCII);
          frame = null;
          received.add(command);
          String[] f = command.split(",");
          if (command.equals("CP?,ON")) {
            send(out, "CP,ON");
          } else if (f[0].equals("PR") || f[0].equals("RF") || f[0].equals("CO")) {
            paying = true;
          } else if (f[0].equals("RS?") && paying) {
            send(out, "RS," + f[1] + ",0," + (declines ? "55,DECLINED" : "00,APPROVED"));
          }
        } else if (frame != null) {
          frame.write(b);
        }
      }
    } catch (IOException ignored) {
      // the till hung up
    }
  }

  private static void send(OutputStream out, String command) throws IOException {
    byte[] body = command.getBytes(StandardCharsets.US_ASCII);
    int lrc = 0x03;
    for (byte x : body) lrc ^= x;
    out.write(0x02);
    out.write(body);
    out.write(0x03);
    out.write(lrc);
    out.flush();
  }

  @Override
  public void close() throws IOException {
    server.close();
  }
}
