/*
 * Converts a grid member into its view object and, only for security staff, adds the names and ids
 * of the member's linked areas. The area service is taken from the Spring container on first use
 * and kept in a static field that all wrapper instances share.
 */
package com.drarara.grid.wrapper;

import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.service.IMemberAreaService;
import com.drarara.grid.vo.MemberBVO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.SpringUtil;

/**
 * 网格员信息表包装类,返回视图层所需的字段
 */
public class MemberBWrapper extends BaseEntityWrapper<Member, MemberBVO>  {
	private static final Logger log = LoggerFactory.getLogger(MemberBWrapper.class);

	private static IMemberAreaService memberAreaService;

	public static MemberBWrapper build() {
		return new MemberBWrapper();
	}

	/**
	 * 延迟从Spring容器获取服务
	 */
	private static IMemberAreaService getMemberAreaService() {
		// The field is null until a conversion first needs areas, and later calls reuse the bean
		// looked up then.
		if( memberAreaService == null ) {
			memberAreaService = SpringUtil.getBean(IMemberAreaService.class);
		}
		return memberAreaService ;
	}

	@Override
	public MemberBVO entityVO(Member member) {
		MemberBVO memberVO = Objects.requireNonNull(BeanUtil.copy(member, MemberBVO.class));
		// Other grid types get only the plain property copy.
		if(GridConstant.GRID_TYPE_B_SECURITY_STAFF.equals(memberVO.getGridType())){//安保人员需要填充区域名和id
			List<MemberArea> memberAreaList = getMemberAreaService().getAreaByMemberIdCache(member.getId());
			// With no linked areas, areaNames and areaIdAry stay unset.
			if(CollectionUtil.isNotEmpty(memberAreaList)){
				memberVO.setAreaNames(getMemberAreaService().getAreaNameByList(memberAreaList));
				// Ids become strings by concatenation, so area ids 3 and 7 give ["3", "7"].
				List<String> areasIds = memberAreaList.stream().map(ma->ma.getAreaId()+"").collect(Collectors.toList());
				memberVO.setAreaIdAry(areasIds.toArray(new String[areasIds.size()]));
			}
		}
		return memberVO;
	}



}
