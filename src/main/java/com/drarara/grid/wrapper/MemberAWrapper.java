/*
 * Builds a student member view from a member, the cached student record found by the member's user
 * id, and the cached head count of that student's class; one shared wrapper instance serves every
 * caller.
 */
package com.drarara.grid.wrapper;

import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.Student;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberAVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 学生成员包装类,返回视图层所需的字段
 */
public class MemberAWrapper extends BaseEntityWrapper<Member, MemberAVO>  {


	private MemberAWrapper(){}

	/**
	 *创建私有内部类静态常量
	 */
	private static class Inner {
		/**
		 * 私有内部静态常量。
		 */
		private static final MemberAWrapper WRAPPER = new MemberAWrapper();
	}

	/**
	 * 对外静态方法。
	 * @return MemberAWrapper
	 */
	public static MemberAWrapper build() {
		// Inner is loaded, creating WRAPPER, only on the first build call, so every call returns
		// the same instance.
		return Inner.WRAPPER;
	}

	@Override
	public MemberAVO entityVO(Member member) {
		MemberAVO memberAVO = new MemberAVO();
		BeanUtil.copyProperties(member, memberAVO);
		//封装学生信息
		Student student = BaseCache.getBaseStudentById(member.getUserId());
		// This runs after the member copy, so same-named student fields overwrite member values,
		// except id, which keeps the member's id.
		BeanUtil.copyProperties(student, memberAVO, "id");
		//查看班级人数
		if(!Objects.isNull(memberAVO.getClassId())){
			int num = BaseCache.getStudentNumByClassId(memberAVO.getClassId());
			memberAVO.setClassStuNum(num);
		}
		return memberAVO;
	}

}
