/*
 * Stand-in for the quiz host behind Home_Fragment's URL, which can't be had
 * here: a small HTTP server on a loopback port. It answers the URL that
 * Home_Fragment asks for (any path, ?eid=ID) with the question XML of exam ID
 * (one questionlist element per question), built from a tab-separated data
 * file whose first line names the columns: eid, then the element names of a
 * questionlist. An eid that the file doesn't hold gets an empty list.
 *
 * Usage: QuizHostServer PORT FILE (PORT 0 takes a free port)
 */
package quizhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class QuizHostServer {

	public static HttpServer start(int port, String file) throws IOException {
		final List<String> lines = Files.readAllLines(Paths.get(file),
				StandardCharsets.UTF_8);
		final String[] columns = lines.get(0).split("\t");
		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String eid = null;
				String query = exchange.getRequestURI().getQuery();
				for (String pair : (query == null ? "" : query).split("&")) {
					if (pair.startsWith("eid="))
						eid = pair.substring(4);
				}
				StringBuilder xml = new StringBuilder(
						"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<questions>\n");
				for (String line : lines.subList(1, lines.size())) {
					String[] values = line.split("\t", -1);
					if (!values[0].equals(eid))
						continue;
					xml.append("<questionlist>");
					for (int i = 1; i < columns.length && i < values.length; i++) {
						xml.append("<" + columns[i] + ">" + escape(values[i])
								+ "</" + columns[i] + ">");
					}
					xml.append("</questionlist>\n");
				}
				xml.append("</questions>\n");
				byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type",
						"text/xml; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Quiz host stand-in on 127.0.0.1:"
				+ server.getAddress().getPort() + ", serving " + args[1]);
	}
}
