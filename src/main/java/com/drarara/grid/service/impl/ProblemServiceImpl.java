/*
 * Serves grid problems: paged search with area-subtree filtering, one problem's detail with a
 * floor name, a two-level problem-type option list built from two business dictionaries, and a
 * building tree with problem counts. The tree counts come from a per-building count map that
 * queryBuildProblemMap builds. That map is filtered by a workflow progress chosen from the current
 * user's highest grid level, so B and C members see different counts. Area names come from a
 * remote areas client and floor names from a remote floor client.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Areas;
import com.drarara.basedata.feign.IAreasClient;
import com.drarara.basedata.feign.IFloorClient;
import com.drarara.basedata.vo.ResourceTreeVO;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.mapper.ProblemMapper;
import com.drarara.grid.service.IMemberService;
import com.drarara.grid.service.IProblemService;
import com.drarara.grid.vo.ProblemVO;
import com.drarara.grid.wrapper.ProblemWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.node.TreeNode;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class ProblemServiceImpl extends BasicServiceImpl<ProblemMapper, Problem> implements IProblemService {
	@Autowired
	private IFloorClient floorClient;

	@Autowired
	private IAreasClient areasClient;

	@Autowired
	private IMemberService memberService;

	@Override
	public IPage<ProblemVO> selectProblemPage(IPage<ProblemVO> page, ProblemVO problem) {
		if (StrUtil.isNotBlank(problem.getQueryKey())) {
			problem.setQueryKey("%" + problem.getQueryKey() + "%");
		}

		List<Long> areaIdList = null;
		if (ObjectUtil.isNotEmpty(problem.getAreaId())) {
			// The area filter becomes the id list returned by the remote areas service for this
			// area; without an area id it stays null and is not applied.
			R<List<Long>> childrenListR = areasClient.getAreasChildrenIdsById(problem.getAreaId().toString());
			areaIdList = childrenListR.getData();
		}

		List<ProblemVO> problemList = baseMapper.selectProblemPage(page, problem, areaIdList);
		return page.setRecords(problemList);
	}

	@Override
	public ProblemVO queryVO(Long id) {
		Problem problem = super.getById(id);
		ProblemVO problemVO = ProblemWrapper.build().entityVO(problem);

		// Only problems with a floor id get a remote floor-name lookup, and its comma separators
		// are shown as hyphens, so A,3 becomes A-3 in areaName.
		if (ObjectUtil.isNotEmpty(problem.getFloorId())) {
			R<String> stringR = floorClient.floorName(problem.getFloorId());
			String floorName = stringR.getData();
			floorName = floorName.replace(',', '-');
			problemVO.setAreaName(floorName);
		}
		return problemVO;
	}

	@Override
	public List<Map<String, Object>> problemType() {
		// 取出字典
		List<DictBiz> fatherList = DictBizCache.getList(GridConstant.DICT_CODE_PROBLEM_TYPE);
		List<DictBiz> sonList = DictBizCache.getList(GridConstant.DICT_CODE_PROBLEM_CATEGORY);

		// 构建自定义返回结果
		List<Map<String, Object>> resultList = new ArrayList<>(fatherList.size());
		for (DictBiz dictBiz : fatherList) {
			// A fresh iterator over the remaining categories is taken for each type, and matched
			// categories are removed, so each category lands under the first type whose key
			// prefixes it.
			Iterator<DictBiz> sonIterator = sonList.iterator();
			Map<String, Object> map = new HashMap<>(2);
			map.put("label", dictBiz.getDictValue());

			// option
			List<Map<String, String>> options = new ArrayList<>();

			String fatherKey = dictBiz.getDictKey();
			while (sonIterator.hasNext()) {
				DictBiz next = sonIterator.next();
				// Matching is by key prefix: a type key 1 takes categories 101 and 102, each
				// emitted as a value-label pair.
				if (next.getDictKey().startsWith(fatherKey)) {
					Map<String, String> opt = new HashMap<>(2);
					opt.put("value", next.getDictKey());
					opt.put("label", next.getDictValue());
					options.add(opt);
					sonIterator.remove();
				}
			}
			map.put("options", options);
			resultList.add(map);
		}

		return resultList;
	}

	@Override
	public List<ResourceTreeVO> resourceTree() {
		// The keys of this map are building ids as strings, and they choose both the leaf areas
		// and their root areas.
		Map<String, Integer> map = queryBuildProblemMap();

		// 所有对象
		List<Areas> sonList = baseMapper.selectAreasByIdColl(map.keySet());
		// 根对象
		List<Areas> fatherList = baseMapper.selectParentAreas(map.keySet());

		List<ResourceTreeVO> resultList = new ArrayList<>(fatherList.size());
		for (Areas father : fatherList) {
			Iterator<Areas> sonIterator = sonList.iterator();
			ResourceTreeVO treeVO = new ResourceTreeVO();

			treeVO.setHasChildren(true);
			treeVO.setParentId(0L);
			treeVO.setId(father.getId());
			treeVO.setLevel(father.getAreaLevel());

			// 孩子节点
			List<TreeNode> childList = new ArrayList<>();
			// 根问题个数
			int fatherNum = 0;

			while (sonIterator.hasNext()) {
				Areas son = sonIterator.next();
				// A leaf joins a root only by direct parent id, and it is removed once matched so
				// later roots do not scan it again.
				if (Objects.equals(father.getId(), son.getParentId())) {
					// 构建孩子节点
					ResourceTreeVO child = new ResourceTreeVO();
					child.setId(son.getId());
					child.setLabel(son.getAreaName());
					child.setValue(son.getId());
					child.setLevel(son.getAreaLevel());
					child.setHasChildren(false);
					child.setParentId(father.getId());

					// Buildings missing from the count map show 0 instead of failing on a null
					// unbox.
					Integer num = Objects.isNull(map.get(son.getId().toString()))
							? 0
							: map.get(son.getId().toString());
					child.setTitle(num.toString());

					// 问题总和
					childList.add(child);
					// The root title is the sum of its leaves' counts; leaves with 3 and 0
					// problems give a root title of 3.
					fatherNum += num;
					sonIterator.remove();
				}
			}

			treeVO.setLabel(father.getAreaName());
			treeVO.setValue(father.getId());
			treeVO.setTitle(Integer.toString(fatherNum));
			treeVO.setChildren(childList);
			resultList.add(treeVO);
		}

		return resultList;
	}

	private Map<String, Integer> queryBuildProblemMap() {
		BladeUser currentUser = SecureUtil.getUser();

		String gridLevel = memberService.queryLevel(currentUser.getUserId());
		// A user with no member row gets an empty string, because switching on a null String would
		// throw a NullPointerException.
		if (ObjectUtil.isNull(gridLevel)) gridLevel = "";

		String currentProgress = null;
		// 按网格员级别确定统计的流程进度
		switch (gridLevel) {
			case GridConstant.GRID_LEVEL_B:
				currentProgress = GridConstant.CURRENT_PROGRESS_VERIFY;
				break;
			case GridConstant.GRID_LEVEL_C:
				currentProgress = GridConstant.CURRENT_PROGRESS_REVIEW;
				break;
			// Any other level leaves the progress null, so the count query runs with a null
			// progress value.
			default:
				break;
		}

		ToMapResultHandler<Integer> resultHandler = new ToMapResultHandler<>(Integer.class);
		// The handler collects the query rows into a map while they are read, and that map is
		// returned as building id to count.
		baseMapper.countBuildProblemMap(resultHandler, currentProgress);
		// 以楼id为key 问题数为value
		return resultHandler.getResultMap();
	}
}
