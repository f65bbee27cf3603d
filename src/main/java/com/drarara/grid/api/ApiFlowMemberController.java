/*
 * Serves two read endpoints for the flow-form system. One resolves a student number to a student
 * record through the student client, asks the A-level member service for the member linked to that
 * student, and returns both people's ids and names as a flat string map. The other passes a grade
 * level to the member service and returns its list of maps. Both wrap their payload in R, and a
 * failed lookup gives R with null data rather than an error.
 */
package com.drarara.grid.api;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.grid.service.IMemberAService;
import com.drarara.grid.service.IMemberService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("v1/event/common/flow/member")
@Api(tags = "网格员流程表单接口")
public class ApiFlowMemberController {

	@Autowired
	private IMemberAService memberAService;

	@Autowired
	private IStudentClient studentClient;

	@Autowired
	private IMemberService memberService;

	/**
	 * @param studentNo 学号
	 * @return R<Map<String, String>>
	 **/
	@GetMapping("getMyMemberAInfo")
	@ApiOperation("获取我的A级网格员信息")
	public R<?> getMyMemberAInfo(String studentNo){
		// The remote result is unwrapped at once, so an unknown student number shows up as a null
		// DTO, which the next check turns into empty data.
		StudentDTO studentDTO = studentClient.getStudentByNo(studentNo).getData();
		Map<String,String> resultMap = new HashMap<>();
		if(Objects.isNull(studentDTO)){
			return R.data(null);
		}
		// The whole StudentDTO is handed to the A-level service, and the Student it returns is
		// treated as that student's A-level member; a null result also ends in empty data.
		Student result = memberAService.getInfo(studentDTO);
		if(Objects.isNull(result)){
			return R.data(null);
		}

		// The createUser keys describe the requesting student and the levelA keys describe the
		// member found; ids are turned into strings so the map stays Map<String,String>.
		resultMap.put("createUserName", studentDTO.getStudentName());
		resultMap.put("createUser", studentDTO.getId().toString());
		resultMap.put("levelAName", result.getStudentName());
		resultMap.put("levelA", result.getId().toString());
		resultMap.put("levelANo", result.getStudentNo());
		return R.data(resultMap);
	}

	@GetMapping("getMember")
	@ApiOperation("获取网格员工号")
	public R<List<Map<String,String>>> getMemberMap(String gradeLevel){
		// gradeLevel is an optional query parameter, so it reaches queryMap as null when the
		// caller leaves it out.
		return R.data(memberService.queryMap(gradeLevel));
	}

}
