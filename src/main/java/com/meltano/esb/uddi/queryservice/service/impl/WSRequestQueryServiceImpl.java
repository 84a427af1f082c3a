/*
 * Exposes a web-service lookup that lets a requester list, as XML, the data services it can see or
 * call. It verifies the account and password, then builds a ServiceQueryEntity with LIKE patterns
 * for name and id. onlyNeedAuthRecord is passed on as callPermission, so queryService picks either
 * request-authorized or view-authorized services. Every match is fetched by first asking for one
 * row and then requesting the total count as the page size.
 */
package com.meltano.esb.uddi.queryservice.service.impl;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.queryservice.service.RequesterQueryService;
import com.meltano.esb.uddi.queryservice.service.WSRequestQueryService;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.frameworkset.util.ListInfo;

import java.util.ArrayList;
import java.util.List;

import org.frameworkset.soa.ObjectSerializable;

public class WSRequestQueryServiceImpl implements WSRequestQueryService{
	private RequesterQueryService requesterQueryService;
	@Override
	public String queryServiceByRequest(String user, String pwd,
			String service_name, String service_id, String business_line_code,
			boolean onlyNeedAuthRecord) throws Exception {
		try {
			Requester req = new Requester();
			req.setService_requester_account(user);
			req.setService_requester_password(pwd);
			Requester requester = requesterQueryService.queryRequester(req);
			if (requester == null) {
				// A failed login returns this plain message instead of XML, so callers must tell
				// the two results apart.
				return "用户名密码不匹配";
			}
			else {
				ServiceQueryEntity qen = new ServiceQueryEntity();
				qen.setService_name(service_name);
				qen.setService_id(service_id);
				qen.setBusiness_line(business_line_code);
				qen.setOnlyNeedAuthRecord(onlyNeedAuthRecord);
				// 名称、id模糊查询
				if (!StringUtil.isEmptyString(service_name)) {
					// The name is upper-cased inside the pattern, so "abc" becomes "%ABC%"; the id
					// is wrapped without any case change.
					qen.setService_name("%" + service_name.toUpperCase() + "%");
				}
				if (!StringUtil.isEmptyString(service_id)) {
					qen.setService_id("%" + service_id + "%");
				}
				// Uses the account as stored in the requester record, not the raw user argument.
				qen.setService_requester_account(requester.getService_requester_account());
				qen.setCallPermission(onlyNeedAuthRecord ? Constants.UsedBoolean.TRUE.getValue() : Constants.UsedBoolean.FALSE.getValue());
				// 返回全部记录: 先取总数, 再按总数取一页
				ListInfo listInfo = requesterQueryService.queryService(null, false, 0, 1, qen);
				// Example: a total of 37 triggers a second query with page size 37, while a total
				// of 0 or 1 keeps the first result.
				if (listInfo.getTotalSize() > 1) {
					listInfo = requesterQueryService.queryService(null, false, 0,
							(int) listInfo.getTotalSize(), qen);
				}
				List datas = listInfo.getDatas();
				// A null data list is serialized as an empty list.
				return ObjectSerializable.toXML(datas != null ? datas : new ArrayList());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after the stack trace is printed, so the exception still reaches the
			// web-service runtime.
			throw e;
		}
	}

	public RequesterQueryService getRequesterQueryService() {
		return requesterQueryService;
	}

	public void setRequesterQueryService(RequesterQueryService requesterQueryService) {
		this.requesterQueryService = requesterQueryService;
	}
}
