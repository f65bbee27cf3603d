package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.vo.MemberAreaVO;

import java.util.List;

import org.springblade.core.tool.api.R;

/**
 *  服务类
 *
 */
public interface IMemberAreaService extends IService<MemberArea> {

	/**
	 * 分页查询
	 *
	 * @param page
	 * @param memberAreaVO
	 * @return
	 */
	IPage<MemberAreaVO> selectMemberAreaPage(IPage<MemberAreaVO> page, MemberAreaVO memberAreaVO);

	/**
	 * 批量删除
	 *
	 * @param ids
	 * @return
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 根据memberId查询区域列表
	 * @param memberId
	 * @return
	 */

	List<MemberArea> getAreaByMemberIdCache(Long memberId);

	/**
	 * areaNameByMemberId
	 * @param memberId
	 * @return
	 */
	String getAreaNameByMemberId(Long memberId);

	/**
	 * Builds the area name text from a list the caller already holds, such as a
	 * getAreaByMemberIdCache result, rather than from a member id.
	 */
	String getAreaNameByList(List<MemberArea> areaList);

}
