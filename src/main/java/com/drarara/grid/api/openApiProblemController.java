/*
 * Builds a two-level tree of safety-issue types from two business-dictionary lists read from
 * DictBizCache. Each parent entry becomes a top-level node, and every child entry whose key starts
 * with the parent's key is placed under it. Each node is a map with value, label, pid, hasChildren
 * and children keys, and the list is returned wrapped in R.
 */
package com.drarara.grid.api;

import com.drarara.grid.constant.GridConstant;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("v1/openApi/problem")
@RestController
@Api(tags = "无需鉴权接口")
public class openApiProblemController extends BladeController {

    @GetMapping("getProblemType")
    @ApiOperation("获取安全事务类型的树型机构")
    public R<?> getProblemType(){
        // Parents and children are two separate dictionaries, fetched by their codes.
        List<DictBiz> fatherList = DictBizCache.getList(GridConstant.DICT_CODE_PROBLEM_TYPE);
        List<DictBiz> sonList = DictBizCache.getList(GridConstant.DICT_CODE_PROBLEM_CATEGORY);

        List<Map<String,Object>> resultList = new ArrayList<>(fatherList.size());


        for(DictBiz dictBiz : fatherList){
            // A fresh iterator over the shared child list is used for each parent, and matched
            // children are removed through it. Each child therefore lands under the first parent
            // whose key is its prefix, and later parents scan fewer entries.
            Iterator<DictBiz> sonIterator = sonList.iterator();

            Map<String,Object> map = new HashMap<>();
            map.put("label", dictBiz.getDictValue());
            // Top-level nodes use pid "0", while children carry their parent's key as pid and
            // hasChildren false, because the tree stops at two levels.
            map.put("pid", "0");
            List<Map<String, Object>> options = new ArrayList<>();
            String fatherKey = dictBiz.getDictKey();
            boolean hasChildren = false;
            // 子类的key以父类的key开头
            while (sonIterator.hasNext()){
                DictBiz next = sonIterator.next();
                // The prefix test is plain string matching: with parent keys "01" and "02", a
                // child "0103" goes under "01" only.
                if(next.getDictKey().startsWith(fatherKey)){
                    Map<String, Object> opt = new HashMap<>();
                    opt.put("value", next.getDictKey());
                    opt.put("label", next.getDictValue());
                    opt.put("pid", fatherKey);
                    opt.put("hasChildren", false);
                    hasChildren = true;
                    options.add(opt);
                    sonIterator.remove();
                }
            }
            // hasChildren is true only if at least one child matched, and children is always
            // present, even when empty.
            map.put("hasChildren", hasChildren);
            map.put("children", options);
            map.put("value", dictBiz.getDictKey());
            resultList.add(map);
        }

        return R.data(resultList);
    }

}
