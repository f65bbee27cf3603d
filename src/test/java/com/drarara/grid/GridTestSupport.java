/*
 * Starts the grid application once per JVM on a random port against the grid_test database and
 * Redis database 1. Before every test it also resets the grid tables, the user roles and the
 * caches. Subclasses call the running service over HTTP through get, post, download and upload,
 * which add a bearer token fetched once per account. They seed or inspect rows through the shared
 * JdbcTemplate, and build or read Excel files with xlsx and readSheet.
 */
package com.drarara.grid;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springblade.core.launch.BladeApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * 测试基类：按 README 的方式（BladeApplication.run）在随机端口启动一次服务，库为 grid_test，Redis 用 1 号库，
 * 每个测试前清空网格表，通过 HTTP 调用接口。
 */
public abstract class GridTestSupport {

	/**
	 * Static, so the one started context is shared by every test of every subclass in the same
	 * JVM; nothing here closes it.
	 */
	private static ConfigurableApplicationContext context;
	private static String baseUrl;
	protected static JdbcTemplate jdbc;
	private static final RestTemplate REST = new RestTemplate();
	private static final Map<String, String> TOKENS = new HashMap<>();

	static {
		// Reporting no error makes 4xx and 5xx replies come back as bodies instead of exceptions,
		// so tests can assert on the returned msg.
		REST.setErrorHandler(new DefaultResponseErrorHandler() {
			@Override
			public boolean hasError(ClientHttpResponse response) {
				return false;
			}
		});
	}

	@BeforeEach
	void startAndClean() {
		if (context == null) {
			context = BladeApplication.run("blade-grid", GridApplication.class,
				"--server.port=0", "--grid.db.name=grid_test", "--spring.redis.database=1");
			// With server.port=0 the real port is known only after start-up, read from
			// local.server.port.
			baseUrl = "http://127.0.0.1:" + context.getEnvironment().getProperty("local.server.port");
			jdbc = context.getBean(JdbcTemplate.class);
		}
		for (String table : new String[]{"GRID_MEMBER", "GRID_MEMBER_AREA", "GRID_PROBLEM", "GRID_PROBLEM_STUDENT", "GRID_EXAM_DETAIL"}) {
			jdbc.update("DELETE FROM " + table);
		}
		// Adding B or C level members appends a role to role_id, so accounts starting with T are
		// put back to role 2 before each test.
		jdbc.update("UPDATE blade_user SET role_id = '2' WHERE account LIKE 'T%'");
		// Cleared so cached results, such as the B-level member map, do not carry over from one
		// test into the next.
		context.getBean(org.springframework.cache.CacheManager.class).getCacheNames()
			.forEach(name -> org.springblade.core.tool.utils.CacheUtil.clear(name));
	}

	protected static <T> T bean(Class<T> type) {
		return context.getBean(type);
	}

	/**
	 * 用登录替身为该账号取令牌
	 */
	protected static String token(String account) {
		// Tokens are cached per account for the whole run, so each account signs in at most once.
		return TOKENS.computeIfAbsent(account, GridTestSupport::signIn);
	}

	private static String signIn(String account) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBasicAuth("grid", "grid_secret");
		String body = REST.postForObject(baseUrl + "/blade-auth/token?account=" + account + "&password=123456",
			new HttpEntity<>(headers), String.class);
		// A reply without data, such as a failed sign-in, ends in a NullPointerException here.
		return JSON.parseObject(body).getJSONObject("data").getString("access_token");
	}

	private static HttpHeaders headers(String account) {
		HttpHeaders headers = new HttpHeaders();
		// A null account sends no token, which the open flow endpoints accept.
		if (account != null) {
			headers.set("Blade-Auth", "bearer " + token(account));
		}
		return headers;
	}

	protected static JSONObject get(String account, String path) {
		return JSON.parseObject(REST.exchange(baseUrl + path, HttpMethod.GET, new HttpEntity<>(headers(account)), String.class).getBody());
	}

	protected static JSONObject post(String account, String path, Object body) {
		HttpHeaders headers = headers(account);
		headers.setContentType(MediaType.APPLICATION_JSON);
		String json = body instanceof String ? (String) body : JSON.toJSONString(body);
		return JSON.parseObject(REST.postForObject(baseUrl + path, new HttpEntity<>(json, headers), String.class));
	}

	/**
	 * 下载文件（Excel）
	 */
	protected static byte[] download(String account, String path) {
		return REST.postForObject(baseUrl + path, new HttpEntity<>(headers(account)), byte[].class);
	}

	protected static JSONObject upload(String account, String path, byte[] file) {
		HttpHeaders headers = headers(account);
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// ByteArrayResource has no file name of its own; giving one makes the form converter send
		// this part as a file named import.xlsx.
		form.add("file", new ByteArrayResource(file) {
			@Override
			public String getFilename() {
				return "import.xlsx";
			}
		});
		return JSON.parseObject(REST.postForObject(baseUrl + path, new HttpEntity<>(form, headers), String.class));
	}

	/**
	 * 生成一个表头为 head、内容为 rows 的 xlsx
	 */
	protected static byte[] xlsx(List<String> head, String[]... rows) {
		List<List<String>> heads = new ArrayList<>();
		// EasyExcel takes each column head as a list of header rows, so each title becomes a
		// one-element list.
		head.forEach(h -> heads.add(List.of(h)));
		List<List<Object>> data = new ArrayList<>();
		for (String[] row : rows) {
			// The cast makes Arrays.asList spread the strings into separate cells instead of
			// wrapping the array as one value.
			data.add(new ArrayList<>(Arrays.asList((Object[]) row)));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		EasyExcel.write(out).head(heads).sheet("导入").doWrite(data);
		return out.toByteArray();
	}

	/**
	 * 读出 xlsx 某个工作表的全部行（含表头）
	 */
	protected static List<Map<Integer, String>> readSheet(byte[] file, int sheetNo) {
		// headRowNumber(0) returns the header row as the first map; keys are zero-based column
		// indexes.
		return EasyExcel.read(new ByteArrayInputStream(file)).sheet(sheetNo).headRowNumber(0).doReadSync();
	}

	protected static Map<String, Object> row(Object... keyValues) {
		// The ordered JSONObject keeps keys in insertion order. Arguments go key, value, key,
		// value, and an odd count throws ArrayIndexOutOfBoundsException at the last key.
		JSONObject row = new JSONObject(true);
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put((String) keyValues[i], keyValues[i + 1]);
		}
		return row;
	}
}
