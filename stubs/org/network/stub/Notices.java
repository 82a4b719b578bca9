/*
 * Part of the stand-in game server (see GameServerStub): the notices and the word-collecting
 * event. The notices list (-83 -> -84, -86 marks one read) and the pages the client reads on the
 * web host (the events page with each notice's title and address, each notice's page, the game
 * guide and help pages, the fan page); the event's weeks (-95, the week's phrase and the words the
 * account collected) and the log of words given (-97). notice(...) sends a server notice to an
 * account that is online, as a test or the start asks. Not the real server.
 */
package org.network.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

public final class Notices {

	/** The phrase to collect in each week of the event. */
	private static final String[][] PHRASES = { { "CHÚC", "MỪNG", "NĂM", "MỚI" },
			{ "AN", "KHANG", "THỊNH", "VƯỢNG" }, { "VẠN", "SỰ", "NHƯ", "Ý" } };
	/** Chance in a hundred that a won hand gives a word. */
	private static final int RATE = 10;
	private static final long DAY = 24L * 3600 * 1000;
	/** The rules pages of the guide, by the name in their address. */
	private static final Map<String, String> GAMES = Map.of("phom", "Phỏm", "tlmn", "Tiến lên", "3cay",
			"Ba cây", "lieng", "Liêng", "xidzach", "Xì dzách", "maubinh", "Mậu binh", "xam", "Xâm", "xito",
			"Xì tố", "chan", "Chắn", "poker", "Poker");

	/** One notice: its page on the web host tells the text. */
	private static final class Notice {
		final int id;
		final String title;
		final String text;
		final long created = System.currentTimeMillis();

		Notice(int id, String title, String text) {
			this.id = id;
			this.title = title;
			this.text = text;
		}
	}

	/** A word given to an account: the log's row. */
	private static final class Word {
		final String word;
		final String name;
		final long time = System.currentTimeMillis();
		final byte game;

		Word(String word, String name, byte game) {
			this.word = word;
			this.name = name;
			this.game = game;
		}
	}

	private final GameServerStub server;
	private final List<Notice> notices = new ArrayList<Notice>();
	/** The notices each account opened, by name. */
	private final Map<String, Set<Integer>> read = new HashMap<String, Set<Integer>>();
	/** The event starts on the Monday of the week the stand-in starts. */
	private final long eventStart = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault())
			.toInstant().toEpochMilli();
	/** The words each account collected, by name and week. */
	private final Map<String, List<String>> words = new HashMap<String, List<String>>();
	/** The words given, the latest last. */
	private final List<Word> log = new ArrayList<Word>();

	Notices(GameServerStub server) {
		this.server = server;
		notices.add(new Notice(1, "Chào mừng bạn", "Máy chủ thử trên máy này đã mở."));
		notices.add(new Notice(2, "Sự kiện gom chữ", "Thắng ván để nhận chữ, gom đủ câu để nhận thưởng."));
		server.on(-83, (s, r) -> {
			Set<Integer> opened = opened(s);
			GameRequestImpl out = new GameRequestImpl();
			out.write(notices.size());
			for (int i = notices.size() - 1; i >= 0; i--) {
				Notice notice = notices.get(i);
				out.write(notice.id);
				out.write(notice.created);
				out.write((byte) (opened.contains(notice.id) ? 1 : 0));
			}
			GameServerStub.send(s, -84, out);
		});
		server.on(-86, (s, r) -> opened(s).add(r.readInt()));
		server.on(-95, (s, r) -> {
			r.readString(); // the session id
			int week = r.readByte();
			String[] phrase = PHRASES[week];
			List<String> collected = collected(GameServerStub.account(s).name, week);
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) phrase.length);
			for (String word : phrase) {
				out.write(word);
			}
			out.write((byte) collected.size());
			if (!collected.isEmpty()) {
				out.write(eventStart);
				out.write(RATE);
				for (String word : collected) {
					out.write(word);
				}
			}
			out.write(eventStart + week * 7 * DAY);
			out.write(eventStart + (week * 7 + 6) * DAY);
			GameServerStub.send(s, -95, out);
		});
		server.on(-97, (s, r) -> {
			int count = Math.min(log.size(), Byte.MAX_VALUE);
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) count);
			for (int i = log.size() - 1; i >= log.size() - count; i--) {
				Word word = log.get(i);
				out.write(word.word);
				out.write(word.name);
				out.write(System.currentTimeMillis() - word.time);
				out.write(1);
				out.write(word.game);
			}
			GameServerStub.send(s, -97, out);
		});
	}

	private Set<Integer> opened(IoSession session) {
		return read.computeIfAbsent(GameServerStub.account(session).name, k -> new HashSet<Integer>());
	}

	private List<String> collected(String name, int week) {
		return words.computeIfAbsent(name + "/" + week, k -> new ArrayList<String>());
	}

	/**
	 * Sends the server notice with the code to the account online as user, changing what it
	 * changes. The values: -92 an error text [text]; -7 money added, -35 a bonus, -79 money set by
	 * the admin [amount]; -20 money given by another account [its name, amount]; -64 the server
	 * stops in hours [hours]; -85 a new event [title, text]; -94 a word of this week's phrase that
	 * the account lacks [none].
	 */
	public void notice(String user, int code, Object... values) {
		synchronized (server) {
			IoSession session = server.online.get(user);
			Account account = server.accounts.get(user);
			GameRequestImpl out = new GameRequestImpl();
			switch (code) {
			case -92:
				out.write((String) values[0]);
				break;
			case -7:
			case -35:
			case -79:
				account.money += (Integer) values[0];
				out.write((int) (Integer) values[0]);
				break;
			case -20:
				server.accounts.get((String) values[0]).money -= (Integer) values[1];
				account.money += (Integer) values[1];
				out.write((String) values[0]);
				out.write((int) (Integer) values[1]);
				break;
			case -64:
				out.write((byte) (int) (Integer) values[0]);
				break;
			case -85:
				Notice notice = new Notice(notices.size() + 1, (String) values[0], (String) values[1]);
				notices.add(notice);
				out.write(notice.id);
				out.write(1); // shown once
				break;
			case -94:
				int week = (int) Math.min(2, (System.currentTimeMillis() - eventStart) / (7 * DAY));
				List<String> missing = new ArrayList<String>(Arrays.asList(PHRASES[week]));
				List<String> collected = collected(user, week);
				collected.forEach(missing::remove);
				String word = missing.get(0);
				collected.add(word);
				log.add(new Word(word, user, account.position.length > 0 ? account.position[0] : 0));
				out.write(user);
				out.write((byte) 1);
				out.write(word);
				break;
			default:
				throw new IllegalArgumentException("not a server notice: " + code);
			}
			GameServerStub.send(session, code, out);
		}
	}

	/** Adds the pages to the web host, whose address ("127.0.0.1:port") they name in their links. */
	void pages(HttpServer web, String address) {
		web.createContext("/metadata/eventhtmls.html", exchange -> {
			StringBuilder page = new StringBuilder();
			synchronized (server) {
				for (Notice notice : notices) {
					page.append(String.format("<meta eventTitleId=\"%d\">%s</meta>\n", notice.id, notice.title));
					page.append(String.format("<meta eventUrlId=\"%d\">http://%s/events/%d.html</meta>\n",
							notice.id, address, notice.id));
					page.append(String.format("<meta eventDescId=\"%d\">%s</meta>\n", notice.id, notice.title));
				}
			}
			reply(exchange, page.toString());
		});
		web.createContext("/events/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Notice found = null;
			synchronized (server) {
				for (Notice notice : notices) {
					if (path.equals("/events/" + notice.id + ".html")) {
						found = notice;
					}
				}
			}
			reply(exchange, found == null ? null : html(found.title, found.text));
		});
		web.createContext("/guide/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/guide/".length());
			String game = name.startsWith("luatchoi/") && name.endsWith(".html")
					? GAMES.get(name.substring("luatchoi/".length(), name.length() - ".html".length())) : null;
			if (game != null) {
				reply(exchange, html("Luật chơi " + game, "Cách chơi " + game + "."));
			} else if (name.equals("index.html") || name.equals("luatchoi.html")) {
				reply(exchange, html("Hướng dẫn", "Luật chơi các game: " + String.join(", ", GAMES.values()) + "."));
			} else if (name.equals("vipcard.html") || name.equals("unkickable.html")) {
				reply(exchange, html(name.startsWith("vip") ? "Thẻ VIP" : "Thẻ chống đuổi", "Mua thẻ ở cửa hàng."));
			} else {
				reply(exchange, null);
			}
		});
		web.createContext("/fanpage.html", exchange -> reply(exchange, html("Trang fan", "Trang của người chơi.")));
	}

	private static String html(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
				+ "</p></body></html>";
	}

	/** Answers with the text, or 404 when it is null. */
	private static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] body = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
