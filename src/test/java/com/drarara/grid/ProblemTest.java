/*
 * Drives problem records through the unauthenticated flow saveOrUpdate endpoint and the admin
 * problem endpoints, then checks the stored rows with SQL and the replies over HTTP. flowForm
 * builds a form keyed by processInstanceId. flow posts it and returns the GRID_PROBLEM id found by
 * that FLOW_ID, so tests can chain on it. The tests cover updates by flow id, marked students,
 * exam score rows, paging filters, the type dictionaries, the area resource tree counts and the
 * marked-student pages.
 */
package com.drarara.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 事务：流程表单、分页、详情、新增修改、类型字典、区域树，以及所标记的学生
 */
class ProblemTest extends GridTestSupport {

	/**
	 * areaName is the path of area ids from root to leaf; the stored AREA_ID is its last id, as
	 * the flow-2 check shows. markStudentList holds student numbers, and an unknown one such as
	 * nobody adds no mark.
	 */
	private static Map<String, Object> flowForm(String flowId, String reporter, List<String> areas) {
		return row("processInstanceId", flowId, "problemName", "消防通道堵塞", "problemDescription", "3层通道堆放杂物",
			"problemCategory", List.of("01", "0101"), "areaName", areas,
			"problemPhoto", List.of(row("url", "http://files/a.jpg"), row("url", "http://files/b.jpg")), "finishPhoto", List.of(),
			"isTrue", "1", "isNeedB", "0", "createUser", reporter, "levelA", "2001", "levelCNo", "T002", "levelBNo", "T004",
			"markStudentList", List.of("S2022002", "S2023002", "nobody"));
	}

	/**
	 * queryForObject throws unless exactly one problem has this flow id, so saving the same flow
	 * id again must update the row, not insert a new one.
	 */
	private static String flow(Map<String, Object> form, String progress) {
		post(null, "/v1/event/common/flow/problem/saveOrUpdate?currentProgress=" + progress, form);
		return jdbc.queryForObject("SELECT CAST(id AS CHAR) FROM GRID_PROBLEM WHERE FLOW_ID = ?", String.class, form.get("processInstanceId"));
	}

	@Test
	void flowFormCreatesThenCompletesProblem() {
		String id = flow(flowForm("flow-1", "2001", List.of("1", "11", "1101")), "01");
		assertEquals("01", jdbc.queryForObject("SELECT CURRENT_PROGRESS FROM GRID_PROBLEM WHERE id = ?", String.class, id));
		// Saving the same flow id again returns the same row, and progress 02 from the flow is
		// stored as 03.
		assertEquals(id, flow(flowForm("flow-1", "2001", List.of("1", "11", "1101")), "02"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM GRID_PROBLEM", Integer.class));
		assertEquals("03", jdbc.queryForObject("SELECT CURRENT_PROGRESS FROM GRID_PROBLEM WHERE id = ?", String.class, id));
		// S2022002 and S2023002 become student ids 2002 and 2005; nobody is skipped.
		assertEquals(List.of(2002L, 2005L), jdbc.queryForList("SELECT STUDENT_ID FROM GRID_PROBLEM_STUDENT WHERE PROBLEM_ID = ? ORDER BY STUDENT_ID", Long.class, id));

		// 未办结的表单不带完成照片，B级工号查无此人时不设B级
		Map<String, Object> unfinished = flowForm("flow-2", "2003", List.of("1", "12"));
		unfinished.remove("finishPhoto");
		unfinished.put("levelBNo", "X999");
		flow(unfinished, "02");
		// After both flows, the only exam rows for school year 2026-2027 are 0.50 for student 2001
		// and 0.10 for student 2003, both created by 3002 under tenant 000000. BigDecimal equality
		// compares scale, so 0.50 must keep both decimals.
		assertEquals(List.of(Map.of("STUDENT_ID", 2001L, "CHANGE_SCORE", new java.math.BigDecimal("0.50"), "create_user", 3002L, "TENANT_ID", "000000"),
				Map.of("STUDENT_ID", 2003L, "CHANGE_SCORE", new java.math.BigDecimal("0.10"), "create_user", 3002L, "TENANT_ID", "000000")),
			jdbc.queryForList("SELECT STUDENT_ID, CHANGE_SCORE, create_user, TENANT_ID FROM GRID_EXAM_DETAIL WHERE SCHOOL_YEAR = '2026-2027' ORDER BY STUDENT_ID"));
		// COALESCE turns the missing LEVEL_B into an empty string, because Map.of rejects null
		// values. AREA_ID 12 is the last id of the path 1, 12.
		assertEquals(Map.of("AREA_ID", 12L, "LEVEL_B", ""), jdbc.queryForMap("SELECT AREA_ID, COALESCE(LEVEL_B, '') LEVEL_B FROM GRID_PROBLEM WHERE FLOW_ID = 'flow-2'"));

		// The detail resolves the area path to 1号教学楼-3层, the photo objects to their urls, creator
		// 2001 to a name and phone, and B-level number T004 to a name.
		JSONObject detail = get("admin", "/problem/detail?id=" + id).getJSONObject("data");
		assertEquals("1号教学楼-3层", detail.getString("areaName"));
		assertEquals(List.of("http://files/a.jpg", "http://files/b.jpg"), detail.getJSONArray("problemPhotoList").toJavaList(String.class));
		assertEquals("张三", detail.getString("createUserName"));
		assertEquals("13700002001", detail.getString("createUserPhone"));
		assertEquals("赵老师", detail.getString("levelBName"));
	}

	@Test
	void pageFiltersAndSubmit() {
		flow(flowForm("flow-1", "2001", List.of("1", "11")), "01");
		// An admin-submitted problem in area 21, also of type 01 and progress 01.
		post("admin", "/problem/submit", row("problemName", "图书馆门禁损坏", "problemType", "01", "problemCategory", "0102", "areaId", "21", "currentProgress", "01"));

		JSONArray byName = get("admin", "/problem/page?queryKey=堵塞").getJSONObject("data").getJSONArray("records");
		assertEquals(1, byName.size());
		assertEquals("1号教学楼", byName.getJSONObject(0).getString("areaName"));
		assertEquals("张三", byName.getJSONObject(0).getString("createUserName"));
		// areaId also matches descendant areas: area 1 finds the flow problem in area 11, and area
		// 999 finds nothing.
		assertEquals(1, get("admin", "/problem/page?areaId=1").getJSONObject("data").getIntValue("total"));
		// Both problems are type 01 in progress 01, so the combined filter counts 2.
		assertEquals(2, get("admin", "/problem/page?problemType=01&currentProgress=01").getJSONObject("data").getIntValue("total"));
		assertEquals(0, get("admin", "/problem/page?areaId=999").getJSONObject("data").getIntValue("total"));

		JSONObject library = get("admin", "/problem/page?areaId=2").getJSONObject("data").getJSONArray("records").getJSONObject(0);
		// The edit sends no problemCategory, yet the detail still shows 0102, so absent fields are
		// left unchanged.
		post("admin", "/problem/submit", row("id", library.getString("id"), "problemName", "图书馆门禁已修", "currentProgress", "03"));
		JSONObject edited = get("admin", "/problem/detail?id=" + library.getString("id")).getJSONObject("data");
		assertEquals("图书馆门禁已修", edited.getString("problemName"));
		assertEquals("0102", edited.getString("problemCategory"));
	}

	@Test
	void problemTypeTrees() {
		// The admin dictionary uses label and options; the open API below uses value and children
		// for the same two levels of types.
		JSONArray types = get("admin", "/problem/getProblemType").getJSONArray("data");
		assertEquals("安全事务", types.getJSONObject(0).getString("label"));
		assertEquals("0102", types.getJSONObject(0).getJSONArray("options").getJSONObject(1).getString("value"));
		assertEquals(2, types.getJSONObject(1).getJSONArray("options").size());

		JSONArray open = get(null, "/v1/openApi/problem/getProblemType").getJSONArray("data");
		assertEquals("02", open.getJSONObject(1).getString("value"));
		assertEquals("0201", open.getJSONObject(1).getJSONArray("children").getJSONObject(0).getString("value"));
	}

	@Test
	void resourceTreeCountsByMemberLevel() {
		// With no problems the tree is empty.
		assertTrue(get("admin", "/problem/getResourceTree").getJSONArray("data").isEmpty());
		post("admin", "/memberC/submit", row("userId", "3002", "isEnable", "1", "gridType", "teacher"));
		flow(flowForm("flow-1", "2001", List.of("1", "11")), "01");
		flow(flowForm("flow-2", "2001", List.of("1", "12")), "01");
		flow(flowForm("flow-3", "2001", List.of("1", "12")), "02");

		// Title is the problem count: 3 under 东校区 and 2 for its second child, matching the two
		// flows in area 12.
		JSONArray all = get("admin", "/problem/getResourceTree").getJSONArray("data");
		assertEquals(1, all.size());
		assertEquals("东校区", all.getJSONObject(0).getString("label"));
		assertEquals("3", all.getJSONObject(0).getString("title"));
		assertEquals("2", all.getJSONObject(0).getJSONArray("children").getJSONObject(1).getString("title"));

		// Signed in as C-level member T002, the counts drop to 2 and 1.
		JSONObject forC = get("T002", "/problem/getResourceTree").getJSONArray("data").getJSONObject(0);
		assertEquals("2", forC.getString("title"));
		assertEquals("1", forC.getJSONArray("children").getJSONObject(1).getString("title"));
	}

	@Test
	void markedStudentsPageSaveAttentionListAndRemove() {
		// The flow marks students 2002 and 2005 under type 01. The manual saves add a second 01
		// mark for 2002 and a 02 mark for 2006.
		String problemId = flow(flowForm("flow-1", "2001", List.of("1", "11")), "02");
		post("admin", "/problemStudent/save", row("studentId", "2002", "problemType", "01", "problemDescription", "手动标记"));
		post("admin", "/problemStudent/save", row("studentId", "2006", "problemType", "02"));

		JSONArray page = get("admin", "/problemStudent/page?problemType=01").getJSONObject("data").getJSONArray("records");
		// Rows are counted per student: 李四 has two marks and the next student one, while 2006 is
		// left out by the type filter.
		assertEquals(2, page.size());
		assertEquals("李四", page.getJSONObject(0).getString("studentName"));
		assertEquals("2", page.getJSONObject(0).getString("problemNum"));
		assertEquals("1", page.getJSONObject(1).getString("problemNum"));
		// dateStr takes a start,end pair or a single date; today's marks match today and nothing
		// matches 2020.
		String today = LocalDate.now().toString();
		assertEquals(2, get("admin", "/problemStudent/page?problemType=01&dateStr=" + today + "," + today).getJSONObject("data").getIntValue("total"));
		assertEquals(0, get("admin", "/problemStudent/page?problemType=01&dateStr=2020-01-01,2020-12-31").getJSONObject("data").getIntValue("total"));
		assertEquals(2, get("admin", "/problemStudent/page?problemType=01&dateStr=" + today).getJSONObject("data").getIntValue("total"));
		// Without problemType the page replies with this message instead of rows.
		assertEquals("问题类型不能为空", get("admin", "/problemStudent/page").getString("msg"));

		// The attention level is set on every type 01 mark of student 2002, while the type 02 mark
		// of 2006 keeps 02.
		assertTrue(post("admin", "/problemStudent/updateAttentionLevel", row("studentId", "2002", "problemType", "01", "attentionLevel", "01")).getBooleanValue("data"));
		JSONArray marks = get("admin", "/problemStudent/getProblemList?studentId=2002&problemType=01").getJSONArray("data");
		assertEquals(2, marks.size());
		assertTrue(marks.stream().allMatch(m -> "01".equals(((JSONObject) m).getString("attentionLevel"))));
		assertEquals("02", jdbc.queryForObject("SELECT ATTENTION_LEVEL FROM GRID_PROBLEM_STUDENT WHERE STUDENT_ID = 2006", String.class));

		// Manual saves are stored with DATA_SOURCE 04 and can be removed; a mark linked to a flow
		// problem is refused.
		String manual = jdbc.queryForObject("SELECT CAST(id AS CHAR) FROM GRID_PROBLEM_STUDENT WHERE STUDENT_ID = 2002 AND DATA_SOURCE = '04'", String.class);
		String fromFlow = jdbc.queryForObject("SELECT CAST(id AS CHAR) FROM GRID_PROBLEM_STUDENT WHERE STUDENT_ID = 2002 AND PROBLEM_ID = ?", String.class, problemId);
		assertTrue(post("admin", "/problemStudent/remove?id=" + manual, null).getBooleanValue("data"));
		assertEquals("流程数据不能删除！", post("admin", "/problemStudent/remove?id=" + fromFlow, null).getString("msg"));
		assertEquals(1, get("admin", "/problemStudent/getProblemList?studentId=2002&problemType=01").getJSONArray("data").size());
	}
}
