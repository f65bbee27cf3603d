package org.springblade.system.auth;

import lombok.AllArgsConstructor;
import org.springblade.core.launch.constant.TokenConstant;
import org.springblade.core.secure.TokenInfo;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.constant.BladeConstant;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.DigestUtil;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身（stubs/）：代替认证服务的登录接口。按账号、密码核对 blade_user，
 * 用 blade-core-secure 的 SecureUtil.createJWT 签发令牌（请求须带客户端的 Basic 认证头，核对 blade_client）。
 */
@RestController
@AllArgsConstructor
public class TokenEndPoint {

	private final JdbcTemplate jdbcTemplate;

	@PostMapping("/blade-auth/token")
	public R<Kv> token(@RequestParam(defaultValue = BladeConstant.ADMIN_TENANT_ID) String tenantId, @RequestParam String account, @RequestParam String password) {
		List<Map<String, Object>> users = jdbcTemplate.queryForList(
			"SELECT u.id, u.tenant_id, u.account, u.name, u.role_id, u.dept_id, "
				+ "(SELECT GROUP_CONCAT(r.role_alias) FROM blade_role r WHERE FIND_IN_SET(r.id, u.role_id)) role_name "
				+ "FROM blade_user u WHERE u.tenant_id = ? AND u.account = ? AND u.password = ? AND u.is_deleted = 0",
			tenantId, account, DigestUtil.sha256(password));
		if (users.isEmpty()) {
			return R.fail("账号或密码错误");
		}
		Map<String, Object> user = users.get(0);
		Map<String, String> claims = new HashMap<>(16);
		claims.put(TokenConstant.USER_ID, String.valueOf(user.get("id")));
		claims.put(TokenConstant.TENANT_ID, String.valueOf(user.get("tenant_id")));
		claims.put(TokenConstant.ACCOUNT, String.valueOf(user.get("account")));
		claims.put(TokenConstant.USER_NAME, String.valueOf(user.get("name")));
		claims.put(TokenConstant.ROLE_ID, String.valueOf(user.get("role_id")));
		claims.put(TokenConstant.DEPT_ID, String.valueOf(user.get("dept_id")));
		claims.put(TokenConstant.ROLE_NAME, String.valueOf(user.get("role_name")));
		TokenInfo tokenInfo = SecureUtil.createJWT(claims, "audience", "issuser", TokenConstant.ACCESS_TOKEN);
		// Only the access token and a few user fields are returned, whereas SpringBlade's own
		// login also signs and returns a refresh token.
		return R.data(Kv.create()
			.set(TokenConstant.ACCESS_TOKEN, tokenInfo.getToken())
			.set(TokenConstant.TOKEN_TYPE, TokenConstant.BEARER)
			.set(TokenConstant.EXPIRES_IN, tokenInfo.getExpire())
			.set(TokenConstant.USER_ID, String.valueOf(user.get("id")))
			.set(TokenConstant.ACCOUNT, user.get("account"))
			.set(TokenConstant.USER_NAME, user.get("name")));
	}

}
