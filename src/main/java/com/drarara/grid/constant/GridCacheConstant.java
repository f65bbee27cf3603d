package com.drarara.grid.constant;

/**
 * 缓存的key
 */
public interface GridCacheConstant {
    /**
     * B级网格员对象
     */
    String MEMBER_B_ALL_CACHE = "grid:memberB";
    /**
     * 员工对应的网格区域
     */
    String AREA_BY_MEMBER_ID = "areaByMemberId";
}
