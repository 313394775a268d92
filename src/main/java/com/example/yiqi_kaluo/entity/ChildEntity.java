/*
 * Adds nothing to BaseResultEntity, which is typed with this class, beyond a serialization
 * version.
 */
package com.example.yiqi_kaluo.entity;

import com.example.yiqi_kaluo.network.BaseResultEntity;

public class ChildEntity extends BaseResultEntity<ChildEntity> {
	private static final long serialVersionUID = 1L;

}
