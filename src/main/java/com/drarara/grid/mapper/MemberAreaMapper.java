package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.vo.MemberAreaVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberAreaMapper extends BaseMapper<MemberArea> {

	/**
	 * 分页查询
	 *
	 * @param page
	 * @param memberAreaVO
	 * @return
	 */
	List<MemberAreaVO> selectMemberAreaPage(IPage page, @Param("query") MemberAreaVO memberAreaVO);

}
