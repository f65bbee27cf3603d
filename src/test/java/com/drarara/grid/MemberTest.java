/*
 * Exercises the A, B, C and D level grid member endpoints, the member area links, and the flow
 * endpoints that read members, using HTTP calls and direct SQL checks. Each test adds members by
 * user id and checks the duplicate message, paging, detail, and role and area side effects. It
 * then removes the members. The B test also checks that queryMap is served from cache until a
 * removal through the endpoint clears it.
 */
package com.drarara.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarara.grid.service.IMemberBService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A、B、C、D级网格员，网格员负责区域，流程系统取网格员
 */
class MemberTest extends GridTestSupport {

	/**
	 * Paged replies keep their rows under data.records.
	 */
	private static JSONArray records(JSONObject reply) {
		return reply.getJSONObject("data").getJSONArray("records");
	}

	/**
	 * Finds the live member row for a level and a user; queryForObject throws unless exactly one
	 * row matches.
	 */
	private static String memberId(String level, Object userId) {
		return jdbc.queryForObject("SELECT CAST(id AS CHAR) FROM GRID_MEMBER WHERE GRID_LEVEL = ? AND USER_ID = ? AND is_deleted = 0",
			String.class, level, userId);
	}

	@Test
	void memberAPageDetailAndMyMemberA() {
		assertTrue(post("admin", "/memberA/submit", row("userId", "2001", "isEnable", "1")).getBooleanValue("success"));
		assertTrue(post("admin", "/memberA/submit", row("userId", "2004", "isEnable", "1")).getBooleanValue("success"));
		// A second submit for the same user, without an id, is refused with the duplicate message.
		JSONObject again = post("admin", "/memberA/submit", row("userId", "2001"));
		assertEquals("该用户已经是A级网格员，请勿重复添加", again.getString("msg"));

		assertEquals(2, records(get("admin", "/memberA/page")).size());
		// Only user 2001 matches the name filter; the row also carries the student number and
		// class name.
		JSONArray found = records(get("admin", "/memberA/page?queryKey=张"));
		assertEquals(1, found.size());
		assertEquals("S2022001", found.getJSONObject(0).getString("studentNo"));
		assertEquals("软件2201", found.getJSONObject(0).getString("className"));

		JSONObject detail = get("admin", "/memberA/detail?id=" + memberId("a", 2001)).getJSONObject("data");
		assertEquals("张三", detail.getString("studentName"));
		// classStuNum is the number of students in the member's class, three in the seeded data.
		assertEquals("3", detail.getString("classStuNum"));

		// This open flow endpoint needs no token. For student S2022003 it returns A-level member
		// 2001, with 2003 as createUser.
		JSONObject mine = get(null, "/v1/event/common/flow/member/getMyMemberAInfo?studentNo=S2022003").getJSONObject("data");
		assertEquals("张三", mine.getString("levelAName"));
		assertEquals("2001", mine.getString("levelA"));
		assertEquals("S2022001", mine.getString("levelANo"));
		assertEquals("2003", mine.getString("createUser"));
		// An unknown student number gives an empty data object, not an error.
		assertTrue(get(null, "/v1/event/common/flow/member/getMyMemberAInfo?studentNo=S0000000").getJSONObject("data").isEmpty());

		// remove takes a comma-separated list of ids.
		post("admin", "/memberA/remove?ids=" + memberId("a", 2001) + "," + memberId("a", 2004), null);
		assertEquals(0, records(get("admin", "/memberA/page")).size());
	}

	@Test
	void memberCManagerGetsRoleAndAreasAndEditsOnlyFlags() {
		// Submitting a C member with areaIdAry creates one GRID_MEMBER_AREA row per area and
		// appends role 5 to the user's role_id.
		post("admin", "/memberC/submit", row("userId", "3002", "isEnable", "1", "areaIdAry", List.of("11", "12")));
		assertTrue(jdbc.queryForObject("SELECT role_id FROM blade_user WHERE id = 3002", String.class).endsWith(",5"));
		String id = memberId("c", 3002);
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM GRID_MEMBER_AREA WHERE is_deleted = 0 AND MEMBER_ID = ?", Integer.class, id));
		JSONObject member = records(get("admin", "/memberC/page?queryKey=李")).getJSONObject(0);
		assertEquals("1号教学楼,2号宿舍楼", member.getString("areaNames"));
		assertEquals("保卫处", member.getString("deptName"));

		// An edit without areaIdAry changes only isEnable and gridType; both area links stay.
		post("admin", "/memberC/submit", row("id", id, "userId", "3002", "isEnable", "0", "gridType", "security_manager"));
		JSONObject detail = get("admin", "/memberC/detail?id=" + id).getJSONObject("data");
		assertEquals("0", detail.getString("isEnable"));
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM GRID_MEMBER_AREA WHERE is_deleted = 0 AND MEMBER_ID = ?", Integer.class, id));

		JSONObject removed = post("admin", "/memberC/remove?ids=" + id, null);
		// The reply counts deleted and failed ids, and the member's area links are removed along
		// with it.
		assertTrue(removed.getString("msg").startsWith("操作成功，删除1条，失败0条"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM GRID_MEMBER_AREA WHERE is_deleted = 0", Integer.class));
	}

	@Test
	void memberBStaffAreasAndCachedMap() {
		IMemberBService memberBService = bean(IMemberBService.class);
		// Empty at first, because caches are cleared before each test.
		assertTrue(memberBService.queryMap().isEmpty());
		post("admin", "/memberB/submit", row("userId", "3003", "isEnable", "1", "areaIdAry", List.of("21")));
		assertEquals("该用户已经是B级网格员，请勿重复添加", post("admin", "/memberB/submit", row("userId", "3003")).getString("msg"));
		String id = memberId("b", 3003);
		// B members get role 4 appended instead of 5.
		assertTrue(jdbc.queryForObject("SELECT role_id FROM blade_user WHERE id = 3003", String.class).endsWith(",4"));

		JSONObject detail = get("admin", "/memberB/detail?id=" + id).getJSONObject("data");
		assertEquals("图书馆", detail.getString("areaNames"));
		// For a B member, an edit with areaIdAry replaces the links, so area 21 alone becomes 11
		// and 21.
		post("admin", "/memberB/submit", row("id", id, "userId", "3003", "isEnable", "0", "gridType", "security_staff", "areaIdAry", List.of("11", "21")));
		assertEquals("1号教学楼,图书馆", get("admin", "/memberB/detail?id=" + id).getJSONObject("data").getString("areaNames"));

		List<Map<String, String>> map = memberBService.queryMap();
		// queryMap values are user accounts, here T003.
		assertEquals("T003", map.get(0).get("value"));
		// Deleting straight in SQL bypasses the service, so the cached map still returns one
		// entry. Removing through the endpoint clears that cache, and the map comes back empty.
		jdbc.update("UPDATE GRID_MEMBER SET is_deleted = 1");
		assertEquals(1, memberBService.queryMap().size(), "grid:memberB 缓存");
		post("admin", "/memberB/remove?ids=" + id, null);
		assertTrue(memberBService.queryMap().isEmpty());
	}

	@Test
	void memberDPageFiltersByDepartmentTree() {
		post("admin", "/memberD/submit", row("userId", "3001", "isEnable", "1"));
		post("admin", "/memberD/submit", row("userId", "3002", "isEnable", "1"));
		assertEquals("该用户已经是D级网格员，请勿重复添加", post("admin", "/memberD/submit", row("userId", "3001")).getString("msg"));

		// The page filters by the department tree: 1001 finds only the teacher in that department,
		// 1000 finds both members, and the unknown 999 finds none.
		JSONArray underCollege = records(get("admin", "/memberD/page?deptId=1001"));
		assertEquals(1, underCollege.size());
		assertEquals("张老师", underCollege.getJSONObject(0).getString("teacherName"));
		assertEquals("软件工程系", underCollege.getJSONObject(0).getString("deptName"));
		assertEquals(2, records(get("admin", "/memberD/page?deptId=1000")).size());
		assertEquals(0, records(get("admin", "/memberD/page?deptId=999")).size());
		// queryKey also matches the teacher's account.
		assertEquals(1, records(get("admin", "/memberD/page?queryKey=T002")).size());

		assertTrue(post("admin", "/memberD/remove?ids=" + memberId("d", 3001), null).getString("msg").startsWith("操作成功，删除1条"));
		assertEquals(1, records(get("admin", "/memberD/page")).size());
	}

	@Test
	void memberAreaLinksAndFlowMemberMap() {
		post("admin", "/memberD/submit", row("userId", "3004", "isEnable", "1"));
		String memberId = memberId("d", 3004);
		// save and submit each add a link, giving two for the member.
		assertTrue(post("admin", "/memberarea/save", row("memberId", memberId, "areaId", "11")).getBooleanValue("success"));
		post("admin", "/memberarea/submit", row("memberId", memberId, "areaId", "12"));
		assertEquals(2, records(get("admin", "/memberarea/list?memberId=" + memberId)).size());
		// The page filter matches area names, so only the link to 1号教学楼 is found.
		JSONArray page = records(get("admin", "/memberarea/page?queryKey=教学"));
		assertEquals(1, page.size());
		String linkId = page.getJSONObject(0).getString("id");

		// update changes the area of an existing link in place.
		post("admin", "/memberarea/update", row("id", linkId, "areaId", "21"));
		assertEquals("21", get("admin", "/memberarea/detail?id=" + linkId).getJSONObject("data").getString("areaId"));
		assertEquals("操作成功，删除1条，失败0条", post("admin", "/memberarea/remove?ids=" + linkId, null).getString("msg"));
		assertEquals(1, records(get("admin", "/memberarea/list?memberId=" + memberId)).size());

		// getMember lists a level's members with the account as value and the name as label; level
		// a has none here.
		JSONArray members = get(null, "/v1/event/common/flow/member/getMember?gradeLevel=d").getJSONArray("data");
		assertEquals(1, members.size());
		assertEquals("T004", members.getJSONObject(0).getString("value"));
		assertEquals("赵老师", members.getJSONObject(0).getString("label"));
		assertTrue(get(null, "/v1/event/common/flow/member/getMember?gradeLevel=a").getJSONArray("data").isEmpty());
	}
}
