/*
 * Stamps group and group member beans before they are saved. Each public method first gets the
 * current user through the shared AccessControl instance, then writes user and time fields. Only
 * initGroupBean creates a key.
 */
package com.meltano.esb.uddi.group.util;

import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.entity.RequesterAndGroupBean;
import com.meltano.security.AccessControl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 分组工具类: 为新增与修改的分组及分组成员填充主键、创建人、修改人与时间
 */
public class GroupUtil {

	/**
	 * Runs checkAccess before getUserID on the same singleton, so the user comes from the access
	 * check made for this request.
	 */
	private static String getUserId(HttpServletRequest request, HttpServletResponse response) {
		AccessControl accessControl = AccessControl.getInstance();
		accessControl.checkAccess(request, response);
		return accessControl.getUserID();
	}

	/**
	 * 新增分组: 生成主键, 填充创建人、修改人与时间
	 */
	public static void initGroupBean(GroupBean bean, HttpServletRequest request, HttpServletResponse response) {
		String userId = getUserId(request, response);
		Timestamp now = new Timestamp(new Date().getTime());
		// A new UUID on every call, so this is meant for new groups only.
		bean.setGroup_id(UUID.randomUUID().toString());
		bean.setCreator(userId);
		bean.setCreate_time(now);
		bean.setModifier(userId);
		bean.setModify_time(now);
	}

	/**
	 * 修改分组: 填充修改人与时间
	 */
	public static void reinitGroupBean(GroupBean bean, HttpServletRequest request, HttpServletResponse response) {
		// group_id, creator and create_time stay as the bean already holds them.
		bean.setModifier(getUserId(request, response));
		bean.setModify_time(new Timestamp(new Date().getTime()));
	}

	/**
	 * 新增分组成员: 填充创建人与时间
	 */
	public static void initRequesterAndGroupBean(RequesterAndGroupBean bean, HttpServletRequest request,
			HttpServletResponse response) {
		String userId = getUserId(request, response);
		Timestamp now = new Timestamp(new Date().getTime());
		// Besides creator and create_time, this also sets modifier and modify_time, all from the
		// one user and Timestamp.
		bean.setCreator(userId);
		bean.setCreate_time(now);
		bean.setModifier(userId);
		bean.setModify_time(now);
	}
}
