package com.drarara.grid.constant;

/**
 * Dictionary codes and the stored code values for grid level, member role, data source, attention
 * level and progress. All values are strings, so the leading zero in codes like "01" is
 * significant.
 */
public interface GridConstant {

	/**
	 * 字典表Key值
	 */
	/* 网格类型*/
	String DICT_CODE_GRID_LEVEL = "grid_level";
	/* 部件事件一级分类*/
 	String DICT_CODE_PROBLEM_TYPE = "grid_problem_type";
	/* 部件事件二级分类*/
	String DICT_CODE_PROBLEM_CATEGORY = "grid_problem_category";

	/* 网格等级：A级*/
	String GRID_LEVEL_A = "a";
	/* 网格等级：B级*/
	String GRID_LEVEL_B = "b";
	/* 网格等级：C级*/
	String GRID_LEVEL_C = "c";
	/* 网格等级：D级*/
	String GRID_LEVEL_D = "d";
	/* 网格等级：特色*/
	String GRID_LEVEL_S = "s";

	/*网格员角色类型：专职-网格助理*/
	String GRID_TYPE_B_SECURITY_STAFF = "security_staff";

	/*网格员角色类型：专职-网格主管*/
	String GRID_TYPE_C_SECURITY_MANAGER = "security_manager";
	
	
    /*数据来源：流程*/
    String DATA_SOURCE_FLOW = "01";
    /*数据来源：导入*/
    String DATA_SOURCE_IMPORT = "02";
    /*数据来源：手动添加*/
    String DATA_SOURCE_ADD = "04";
    
    
    /*重点关注 ： 普通*/
    String ATTENTION_LEVEL_NOR = "01";
    /*重点关注 ： 关注*/
    String ATTENTION_LEVEL_ATT = "02";
    
    
    
    
    /*当前进度 ： 00 -提交*/
    String CURRENT_PROGRESS_SUB = "00";
    /*当前进度 ： 01 -待初审*/
    String CURRENT_PROGRESS_REVIEW = "01";
    /*当前进度 ： 02 -核实中*/
    String CURRENT_PROGRESS_VERIFY = "02";
    /*当前进度 ： 03 -已完成*/
    String CURRENT_PROGRESS_COM = "03";
    

}
