package com.drarara.grid.config;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers MyBatis mappers under both the springblade and drarara mapper packages.
 */
@Configuration
@MapperScan({"org.springblade.**.mapper.**","com.drarara.**.mapper.**"})
public class GridConfiguration implements WebMvcConfigurer {

}
