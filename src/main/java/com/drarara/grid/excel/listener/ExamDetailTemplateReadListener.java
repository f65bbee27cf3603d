/*
 * Validates rows of an exam-score change import sheet against the tenant's students and hands the
 * rows that pass to the exam detail service. The constructor loads a student-number-to-student map
 * once. verifyHandler checks each row against that map and fills in the student id, and
 * saveDataBase passes the accepted list to importExcel.
 */
package com.drarara.grid.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.grid.excel.template.ExamDetailTemplate;
import com.drarara.grid.service.IExamDetailService;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springblade.core.secure.BladeUser;

public class ExamDetailTemplateReadListener extends ExcelTemplateReadListenerV1<ExamDetailTemplate> {
    /**
     * Filled once by afterInit from the student client for the user's tenant, and read by every
     * row lookup in verifyHandler.
     */
    private Map<String, StudentCache> noStudentMap;
    private final IStudentClient studentClient;
    private final IExamDetailService examDetailService;

    public ExamDetailTemplateReadListener(BladeUser user, IStudentClient studentClient, IExamDetailService examDetailService) {
        super(user);
        this.studentClient = studentClient;
        this.examDetailService = examDetailService;
        // Runs after both fields are assigned, because afterInit calls studentClient.
        afterInit();
    }

    @Override
    public String getRedisKeyPrefix() {
        // Includes the importing user's id, so imports by different users get different prefixes.
        return "grid:examDetail:" + user.getUserId();
    }

    @Override
    public void afterInit() {
        this.noStudentMap = studentClient.getStudentNoToStudent(user.getTenantId()).getData();
    }

    @Override
    public void importEnd() {
    }

    @Override
    public boolean saveDataBase(List<ExamDetailTemplate> successList, BladeUser user) {
        return examDetailService.importExcel(successList, user);
    }

    @Override
    public boolean verifyHandler(ExamDetailTemplate entity) {

        // Every check runs even after one fails, so a row collects all of its error messages
        // rather than only the first.
        boolean isSuccess = true;

        String studentNo = entity.getStudentNo();
        String studentName = entity.getStudentName();

        if (StrUtil.isBlank(studentName)) {
            setErrorMessage(entity, "[姓名]不能为空;");
            isSuccess = false;
        }

        if (StrUtil.isBlank(entity.getChangeReason())) {
            setErrorMessage(entity, "[修改原因]不能为空;");
            isSuccess = false;
        } else {
            // An 11-character reason fails here, and exactly 10 characters passes.
            if (entity.getChangeReason().length() > 10) {
                setErrorMessage(entity, "[修改原因]内容过长;");
                isSuccess = false;
            }
        }
        if (StrUtil.isBlank(entity.getChangeScore())) {
            setErrorMessage(entity, "[修改得分]不能为空;");
            isSuccess = false;
        } else {
            try {
                // Parsed only to validate, and the score stays a string on the template. For
                // example, "85.5" passes and "abc" gets the format error.
                Float.parseFloat(entity.getChangeScore());
            } catch (NumberFormatException e) {
                setErrorMessage(entity, "[修改得分]格式错误;");
                isSuccess = false;
            }
        }

        if (StrUtil.isBlank(studentNo)) {
            setErrorMessage(entity, "[学号]不能为空;");
            isSuccess = false;
        } else {
            StudentCache cache = noStudentMap.get(studentNo);
            if (Objects.isNull(cache)) {
                setErrorMessage(entity, "[学号]未找到学生记录;");
                isSuccess = false;
            } else if (Objects.equals(cache.getStudentName(), studentName)) {
                entity.setStudentId(cache.getId());
            } else {
                setErrorMessage(entity, "[姓名][学号]不匹配;");
                isSuccess = false;
            }
        }

        return isSuccess;
    }
}
