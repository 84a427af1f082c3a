/*
 * Stamps code set and code set column beans before they are saved. Each public method first gets
 * the current user through the shared AccessControl instance, then writes user and time fields.
 * The init methods also create a random UUID key. The reinit methods leave the key and creation
 * fields as the bean already holds them.
 */
package com.meltano.esb.datareuse.codeset.util;

import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.security.AccessControl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 代码集工具类: 为新增与修改的代码集及其字段填充主键、创建人、修改人与时间
 */
public class CodesetUtil {

	/**
	 * Runs checkAccess on this request before reading getUserID from the same singleton, so the ID
	 * returned is the one that instance holds after the check.
	 */
	private static String getUserId(HttpServletRequest request, HttpServletResponse response) {
		AccessControl accessControl = AccessControl.getInstance();
		accessControl.checkAccess(request, response);
		return accessControl.getUserID();
	}

	/**
	 * 新增代码集: 生成主键, 填充创建人、修改人与时间
	 */
	public static void initCodesetBean(CodesetBean bean, HttpServletRequest request, HttpServletResponse response) {
		String userId = getUserId(request, response);
		// One Timestamp is reused for both times, so a new row starts with create_time equal to
		// modify_time to the millisecond.
		Timestamp now = new Timestamp(new Date().getTime());
		// The key is set on the bean itself; UUID.randomUUID gives a 36-character string such as
		// 8-4-4-4-12 hex groups.
		bean.setObject_id(UUID.randomUUID().toString());
		bean.setCreator(userId);
		bean.setCreate_time(now);
		bean.setModifier(userId);
		bean.setModify_time(now);
	}

	/**
	 * 修改代码集: 填充修改人与时间
	 */
	public static void reinitCodesetBean(CodesetBean bean, HttpServletRequest request, HttpServletResponse response) {
		// object_id, creator and create_time are not touched here, so an edit keeps whatever
		// values the bean arrives with, including nulls.
		bean.setModifier(getUserId(request, response));
		bean.setModify_time(new Timestamp(new Date().getTime()));
	}

	/**
	 * 新增代码集字段: 生成主键, 填充创建人、修改人与时间
	 */
	public static void inintCodesetBeanDetail(CodesetBeanDetail detail, HttpServletRequest request,
			HttpServletResponse response) {
		String userId = getUserId(request, response);
		Timestamp now = new Timestamp(new Date().getTime());
		// Only the column key is generated; the column's object_id is left for the caller to set.
		detail.setColumn_id(UUID.randomUUID().toString());
		detail.setCreator(userId);
		detail.setCreate_time(now);
		detail.setModifier(userId);
		detail.setModify_time(now);
	}

	/**
	 * 修改代码集字段: 填充修改人与时间
	 */
	public static void reinitCodesetBeanDetail(CodesetBeanDetail detail, HttpServletRequest request,
			HttpServletResponse response) {
		detail.setModifier(getUserId(request, response));
		detail.setModify_time(new Timestamp(new Date().getTime()));
	}
}
