/*
 * Sends requests through NewSender to local HTTP servers from AppTest and records which callback
 * fires and with what. It routes them by setting the webservice.address system property. Reply
 * implements RequestListener, and send blocks in waitFor until either onReceived or onError has
 * set done. The tests cover which respMessage texts count as success, how rows are parsed, and the
 * texts that HTTP errors and refused connections produce.
 */
package com.example.yiqi_kaluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.yiqi_kaluo.entity.JiFen_xiaohao;
import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.JiFen_xiaohao1;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YHxinxihuoqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.IResultEntity;
import com.example.yiqi_kaluo.request.RequestListener;

import org.junit.Test;

/** The request layer through NewSender: what reaches onReceived / onError. */
public class TransportTest extends AppTest {

	/** Sends the request and waits for its answer. */
	static class Reply<T extends IResultEntity> implements RequestListener<T> {
		/**
		 * The three fields are volatile so the test thread waiting in send sees writes made by
		 * whichever thread runs the callback.
		 */
		volatile BaseResultEntity<T> data;
		volatile Exception error;
		volatile boolean done;

		Reply<T> send(IRequest<T> request) {
			new NewSender().send(request, this);
			// This returns once either callback has run; it does not tell which one did, so
			// callers check data or error.
			waitFor(() -> done);
			return this;
		}

		@Override
		public void onError(Exception e, IRequest<?> request) {
			error = e;
			done = true;
		}

		@Override
		public void onReceived(BaseResultEntity<T> d, IRequest<?> request) {
			data = d;
			done = true;
		}
	}

	private Reply<JiFen_xiaohao> ask(String address) {
		// The address is a JVM-wide system property, so it stays in force for later requests in
		// the same test until it is set again.
		System.setProperty("webservice.address", address);
		return new Reply<JiFen_xiaohao>().send(new JiFen_xiaohao1(USER));
	}

	private Reply<JiFen_xiaohao> ask(String message, String rows) throws Exception {
		// ask("x", row) makes the server answer 200 with {"respMessage":"x","respResult0":[row]};
		// with rows "" the array is empty.
		return ask(fixedServer(200, "{\"respMessage\":\"" + message + "\",\"respResult0\":[" + rows + "]}"));
	}

	@Test
	public void onlySuccessTextsReachOnReceived() throws Exception {
		String row = "{\"ConvertID\":\"1\",\"ConvertTote\":\"5\",\"Motif\":\"m\",\"ConvertTime\":\"t\"}";
		// With one row, even a message that is none of the success texts reaches onReceived, and
		// getRespSingResult is that row.
		assertEquals("m", ask("x", row).data.getRespSingResult().getMotif());
		for (String text : new String[] { "最新客户端版本,不需升级", "无数据", "没有数据", "执行成功" })
			assertNull(ask(text, "").error);
		// Any other text with no rows goes to onError, with the text as the exception's message.
		assertEquals("暂无记录", ask("暂无记录", "").error.getMessage());
		// a row missing a key drops the whole list
		assertTrue(ask("成功", "{\"Motif\":\"m\"}").data.getRespResult().isEmpty());
		// array replies with no rows leave respMessage unset: onError with no text
		System.setProperty("webservice.address", server.address());
		Reply<YHxinxihuoqv> empty = new Reply<YHxinxihuoqv>().send(new YHxinxihuoqv1("nobody", ""));
		assertNull(empty.error.getMessage());
	}

	@Test
	public void transportFailuresGiveTheirTexts() throws Exception {
		// An HTTP 500 gives onError with the text 服务器异常, whatever the body holds.
		assertEquals("服务器异常", ask(fixedServer(500, "")).error.getMessage());
		// The port is read before the server stops, so the address points at a closed port and the
		// request fails to connect (服务器连接失败).
		int port = server.port();
		server.stop();
		assertEquals("服务器连接失败", ask("http://127.0.0.1:" + port + "/ws").error.getMessage());
	}
}
