/*
 * Spring Boot entry point that starts the service as blade-grid through BladeApplication, scanning
 * both listed base packages.
 */
package com.drarara.grid;

import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 网格化管理服务启动类
 */
@SpringBootApplication(scanBasePackages = {"com.drarara", "org.springblade.system"})
public class GridApplication {

	public static void main(String[] args) {
		BladeApplication.run("blade-grid", GridApplication.class, args);
	}

}
