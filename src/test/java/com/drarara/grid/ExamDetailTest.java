/*
 * Integration tests that call endpoints through the GridTestSupport helpers and check responses
 * and table contents with jdbc. The first test covers score totals, details and edits. The other
 * two upload xlsx files built in memory, then read back the failed rows through the error export,
 * using the errorKey from the import response.
 */
package com.drarara.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 得分明细：总分、明细、增删改，以及 A级网格员与得分的 Excel 模板、导入、失败数据导出
 */
class ExamDetailTest extends GridTestSupport {

	private static final List<String> EXAM_HEAD = List.of("*学号", "*姓名", "*修改得分", "*修改原因");

	@Test
	void scoresTotalsDetailsAndEdits() {
		// Three changes use the default school year, and the fourth names another year, so the
		// totals below leave it out.
		post("admin", "/examDetail/submit", row("studentId", "2002", "changeScore", 0.5, "changeReason", "上报"));
		post("admin", "/examDetail/submit", row("studentId", "2002", "changeScore", 1.5, "changeReason", "核实"));
		post("admin", "/examDetail/submit", row("studentId", "2005", "changeScore", -1, "changeReason", "迟到"));
		post("admin", "/examDetail/submit", row("studentId", "2005", "changeScore", 9, "changeReason", "往年", "schoolYear", "2025-2026"));

		JSONArray totals = get("admin", "/examDetail/totalPage?queryKey=S20").getJSONObject("data").getJSONArray("records");
		assertEquals(6, totals.size());
		// The 2.0 is 0.5 + 1.5, and the -1.0 excludes the 9 booked under the other school year.
		assertEquals("2.0", totals.getJSONObject(1).getString("totalScore"));
		assertEquals("-1.0", totals.getJSONObject(4).getString("totalScore"));
		// A student with no records in the year shows an empty total rather than 0.
		assertEquals("", totals.getJSONObject(0).getString("totalScore"));
		assertEquals("2026-2027", totals.getJSONObject(0).getString("schoolYear"));

		JSONArray details = get("admin", "/examDetail/detailPage?queryKey=李四").getJSONObject("data").getJSONArray("records");
		assertEquals(2, details.size());
		assertEquals("李四", details.getJSONObject(0).getString("studentName"));
		assertEquals("管理员", details.getJSONObject(0).getString("createUserName"));

		JSONArray rows = get("admin", "/examDetail/detail?studentId=2005").getJSONArray("data");
		// Only one row comes back although 2005 has two changes, because the detail list filters
		// by the current school year.
		assertEquals(1, rows.size());
		assertEquals("学生id不能为空", get("admin", "/examDetail/detail").getString("msg"));

		String id = rows.getJSONObject(0).getString("id");
		// Resubmitting with the row's id edits it in place; remove then leaves the student with no
		// rows this year.
		post("admin", "/examDetail/submit", row("id", id, "studentId", "2005", "changeScore", 3, "changeReason", "改正"));
		assertEquals(3f, get("admin", "/examDetail/detail?studentId=2005").getJSONArray("data").getJSONObject(0).getFloatValue("changeScore"));
		post("admin", "/examDetail/remove?ids=" + id, null);
		assertTrue(get("admin", "/examDetail/detail?studentId=2005").getJSONArray("data").isEmpty());
	}

	@Test
	void examExcelImportSavesGoodRowsAndExportsFailedOnes() {
		List<Map<Integer, String>> template = readSheet(download("admin", "/exportTemplate/examDetail"), 0);
		assertEquals(List.of("*学号", "*姓名", "*修改得分", "*修改原因"), List.copyOf(template.get(0).values()));
		// Sheet 1 holds helper rows; row 0 is its header, so row 1 is the first student.
		assertEquals("S2022001", readSheet(download("admin", "/exportTemplate/examDetail"), 1).get(1).get(0));

		// Nine rows: three valid ones, then one each for a missing name, an unknown number, a
		// mismatched name, a missing score, a non-numeric score and an over-long reason.
		byte[] file = xlsx(EXAM_HEAD,
			new String[]{"S2022001", "张三", "1.5", "表现好"},
			new String[]{"S2022003", "王五", "-0.5", "迟到"},
			new String[]{"S2023003", "孙八", "2", "上报问题"},
			new String[]{"S2023001", null, "1", "缺名"},
			new String[]{"S9999999", "无名", "1", "未知学号"},
			new String[]{"S2023001", "张三", "1", "名不符"},
			new String[]{"S2023001", "赵六", null, "缺分"},
			new String[]{"S2023001", "赵六", "abc", "非数字"},
			new String[]{"S2023001", "赵六", "1", "这个原因写得实在太长了"});
		JSONObject data = upload("T001", "/examDetail/import/excel", file).getJSONObject("data");
		assertEquals(9, data.getIntValue("total"));
		assertEquals(3, data.getIntValue("success"));
		assertEquals(6, data.getIntValue("fail"));
		assertEquals(List.of("000000"), jdbc.queryForList("SELECT DISTINCT TENANT_ID FROM GRID_EXAM_DETAIL WHERE DATA_SOURCE = '02'", String.class));
		// 1.5 - 0.5 + 2 gives 3.0 for the year.
		assertEquals(3.0, jdbc.queryForObject("SELECT SUM(CHANGE_SCORE) FROM GRID_EXAM_DETAIL WHERE SCHOOL_YEAR = '2026-2027'", Double.class));

		List<Map<Integer, String>> failed = readSheet(download("T001", "/exportError/examDetail?errorKey=" + data.getString("errorKey")), 0);
		// The header plus six failed rows gives seven, and the error column follows the four data
		// columns at index 4.
		assertEquals(7, failed.size());
		assertEquals("错误信息", failed.get(0).get(4));
		assertEquals("[学号]未找到学生记录;", failed.get(2).get(4));
		assertEquals("[姓名][学号]不匹配;", failed.get(3).get(4));
		assertEquals("[修改得分]不能为空;", failed.get(4).get(4));
		assertEquals("[修改得分]格式错误;", failed.get(5).get(4));
		assertEquals("[修改原因]内容过长;", failed.get(6).get(4));
	}

	@Test
	void memberAExcelImportChecksEachRule() {
		// User 2001 becomes an A-level member first, so the S2022001 row later fails as already a
		// member.
		post("admin", "/memberA/submit", row("userId", "2001", "isEnable", "1"));
		assertEquals(List.of("*学号", "*姓名"), List.copyOf(readSheet(download("admin", "/exportTemplate/memberA"), 0).get(0).values()));

		// The last row repeats the first, so it fails as a duplicate within the sheet while the
		// first row is saved.
		byte[] file = xlsx(List.of("*学号", "*姓名"),
			new String[]{"S2022002", "李四"},
			new String[]{"S2022003", "王五"},
			new String[]{"S2023002", "钱七"},
			new String[]{"S2023003", null},
			new String[]{"S9999999", "无名"},
			new String[]{"S2023003", "张三"},
			new String[]{"S2022001", "张三"},
			new String[]{"S2022002", "李四"});
		JSONObject data = upload("admin", "/memberA/importExcel", file).getJSONObject("data");
		assertEquals(3, data.getIntValue("success"));
		assertEquals(5, data.getIntValue("fail"));
		// 2001 from submit plus the three imported users.
		assertEquals(List.of(2001L, 2002L, 2003L, 2005L),
			jdbc.queryForList("SELECT USER_ID FROM GRID_MEMBER WHERE GRID_LEVEL = 'a' ORDER BY USER_ID", Long.class));

		List<Map<Integer, String>> failed = readSheet(download("admin", "/exportError/memberA?errorKey=" + data.getString("errorKey")), 0);
		// One failing row can collect several messages; the unknown number gets both the not-found
		// and the mismatch errors.
		assertEquals(List.of("[姓名]不能为空;", "[学号]未找到学生记录;[学号][姓名]不匹配;", "[学号][姓名]不匹配;",
			"[学号]该学生已为A级网格员;", "[学号]该学生在表格中已存在;"),
			failed.subList(1, 6).stream().map(r -> r.get(2)).collect(java.util.stream.Collectors.toList()));
	}
}
