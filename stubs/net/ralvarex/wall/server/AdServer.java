/*
 * Serves three paths on 127.0.0.1. /config answers with the /wall.jar URL, /wall.jar packs the
 * compiled WallImpl class from the classpath into a jar, and /wall returns stubs/wall.json read
 * relative to the working directory.
 */
package net.ralvarex.wall.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * 广告服务器的替身(stand-in for the ad server)：在127.0.0.1上提供
 * /config(积分墙文件的地址)、/wall.jar(替身积分墙的类，设备上应为dex)与/wall(stubs/wall.json)。
 */
public class AdServer {

    private static final String WALL_CLASS = "net/ralvarex/wall/impl/WallImpl.class";

    private final HttpServer server;

    private AdServer(HttpServer server) {
	this.server = server;
    }

    /** 启动服务器，端口为0时取任一空闲端口 */
    public static AdServer start(int port) throws IOException {
	HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
	AdServer adServer = new AdServer(server);
	server.createContext("/config", exchange -> send(exchange,
		("http://127.0.0.1:" + adServer.getPort() + "/wall.jar\n").getBytes()));
	server.createContext("/wall.jar", exchange -> send(exchange, wallJar()));
	server.createContext("/wall", exchange -> send(exchange, Files.readAllBytes(Paths.get("stubs", "wall.json"))));
	server.start();
	return adServer;
    }

    /** 实际端口 */
    public int getPort() {
	return server.getAddress().getPort();
    }

    /** 停止服务器 */
    public void stop() {
	server.stop(0);
    }

    private static byte[] wallJar() throws IOException {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	try (JarOutputStream jar = new JarOutputStream(bytes);
	     InputStream in = AdServer.class.getClassLoader().getResourceAsStream(WALL_CLASS)) {
	    jar.putNextEntry(new JarEntry(WALL_CLASS));
	    in.transferTo(jar);
	    jar.closeEntry();
	}
	return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
	exchange.sendResponseHeaders(200, body.length);
	try (OutputStream out = exchange.getResponseBody()) {
	    out.write(body);
	}
    }
}
