/*
 * EasyExcel read listener base: each parsed row goes to the subclass's verifyHandler and lands in
 * successList or failList. When parsing ends, doAfterAllAnalysed saves the passing rows if there
 * are any, writes the failing rows to Redis under the subclass's key for later export, and then
 * calls importEnd. Subclasses supply the key, the row checks, the save and the end hook.
 */
package com.drarara.basedata.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.drarara.basedata.excel.template.ExcelTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Excel导入监听：逐行校验，读完后保存校验通过的数据，校验失败的数据存入 Redis 供导出
 *
 * @param <T> 导入模板
 */
public abstract class ExcelTemplateReadListenerV1<T extends ExcelTemplate> extends AnalysisEventListener<T> {

	/**
	 * 失败数据在 Redis 中保留的小时数
	 */
	private static final long ERROR_EXPIRE_HOURS = 24;

	/**
	 * 当前用户
	 */
	protected BladeUser user;

	@Getter
	private final List<T> successList = new ArrayList<>();

	@Getter
	private final List<T> failList = new ArrayList<>();

	/**
	 * 校验通过的数据是否已保存
	 */
	@Getter
	private boolean saved;

	public ExcelTemplateReadListenerV1(BladeUser user) {
		this.user = user;
	}

	/**
	 * 失败数据在 Redis 中的 key
	 */
	public abstract String getRedisKeyPrefix();

	/**
	 * 初始化校验所需的数据
	 */
	public abstract void afterInit();

	/**
	 * 导入结束后执行
	 */
	public abstract void importEnd();

	/**
	 * 保存校验通过的数据
	 */
	public abstract boolean saveDataBase(List<T> successList, BladeUser user);

	/**
	 * 校验一行，通过时返回 true
	 */
	public abstract boolean verifyHandler(T entity);

	/**
	 * 追加该行的错误信息
	 */
	public void setErrorMessage(T entity, String message) {
		// Appends rather than replaces, so several failed checks build up in one cell; a null
		// message starts from empty.
		entity.setErrorMessage(StrUtil.nullToEmpty(entity.getErrorMessage()) + message);
	}

	@Override
	public void invoke(T data, AnalysisContext context) {
		if (verifyHandler(data)) {
			successList.add(data);
		} else {
			failList.add(data);
		}
	}

	@Override
	public void doAfterAllAnalysed(AnalysisContext context) {
		if (!successList.isEmpty()) {
			// When no row passed, saveDataBase is not called and saved stays false, so the
			// reported success count is zero.
			saved = saveDataBase(successList, user);
		}
		RedisTemplate<String, Object> redisTemplate = SpringUtil.getBean("redisTemplate");
		// A copy of failList is stored for 24 hours, and the key is written even when no row
		// failed.
		redisTemplate.opsForValue().set(getRedisKeyPrefix(), new ArrayList<>(failList), ERROR_EXPIRE_HOURS, TimeUnit.HOURS);
		importEnd();
	}

}
