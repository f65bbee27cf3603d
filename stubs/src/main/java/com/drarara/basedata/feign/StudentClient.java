package com.drarara.basedata.feign;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.StudentCache;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 替身（stubs/）：代替基础数据服务中 IStudentClient 的实现，直接读本库的 BASE_STUDENT 等表。
 */
@Service
@AllArgsConstructor
public class StudentClient implements IStudentClient {

	private static final String SELECT_STUDENT = "SELECT s.ID id, s.STUDENT_NO studentNo, s.STUDENT_NAME studentName, s.SEX sex, "
		+ "s.DEPT_ID deptId, d.dept_name deptName, s.MAJOR_ID majorId, m.MAJOR_NAME majorName, s.CLASS_ID classId, "
		+ "c.CLASS_NAME className, s.GRADE grade, s.STU_CADRE stuCadre FROM BASE_STUDENT s "
		+ "LEFT JOIN blade_dept d ON d.id = s.DEPT_ID LEFT JOIN BASE_MAJOR m ON m.ID = s.MAJOR_ID "
		+ "LEFT JOIN BASE_CLASS c ON c.ID = s.CLASS_ID WHERE s.IS_DELETED = 0 AND ";

	private final JdbcTemplate jdbcTemplate;

	@Override
	public R<StudentDTO> getStudentByNo(String studentNo) {
		List<StudentDTO> list = jdbcTemplate.query(SELECT_STUDENT + "s.STUDENT_NO = ?", new BeanPropertyRowMapper<>(StudentDTO.class), studentNo);
		return R.data(list.isEmpty() ? null : list.get(0));
	}

	@Override
	public R<Map<String, StudentCache>> getStudentNoToStudent(String tenantId) {
		Map<String, StudentCache> map = new LinkedHashMap<>();
		jdbcTemplate.query("SELECT ID id, STUDENT_NO studentNo, STUDENT_NAME studentName FROM BASE_STUDENT WHERE IS_DELETED = 0 AND TENANT_ID = ? ORDER BY STUDENT_NO",
			new BeanPropertyRowMapper<>(StudentCache.class), tenantId).forEach(student -> map.put(student.getStudentNo(), student));
		return R.data(map);
	}

	@Override
	public R<Student> getStudentById(Long id) {
		List<Student> list = jdbcTemplate.query(SELECT_STUDENT + "s.ID = ?", new BeanPropertyRowMapper<>(Student.class), id);
		return R.data(list.isEmpty() ? null : list.get(0));
	}

	@Override
	public R<Integer> getStudentNumByClassId(Long classId) {
		return R.data(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM BASE_STUDENT WHERE IS_DELETED = 0 AND CLASS_ID = ?", Integer.class, classId));
	}

}
