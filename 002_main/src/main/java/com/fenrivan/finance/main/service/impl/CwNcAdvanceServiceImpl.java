/*
 * Fetches project advance balances from an external SOAP service and replaces the local advance
 * table with them. searchNcAdvance fills default dates into the first request model and posts the
 * JSON, wrapped in a SOAP envelope, to the configured endpoint. It then parses the text between
 * the return tags of the reply as a JSON array. Each element becomes a CwNcAdvance sharing one
 * batch number, timestamp and user, and the rows go in only after the history step runs and the
 * table is truncated. An empty result still truncates the table and answers with RES_VALUE_NULL.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwNcAdvanceHisMapper;
import com.fenrivan.finance.main.dao.CwNcAdvanceMapper;
import com.fenrivan.finance.main.domain.CwNcAdvance;
import com.fenrivan.finance.main.model.CwNcAdvanceInfo;
import com.fenrivan.finance.main.model.CwNcRequestModel;
import com.fenrivan.finance.main.service.CwNcAdvanceService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwNcAdvanceServiceImpl implements CwNcAdvanceService {
	private static final Logger log = LoggerFactory.getLogger(CwNcAdvanceServiceImpl.class);
	@Autowired
	private CwNcAdvanceMapper cwNcAdvanceMapper;
	@Autowired
	private CwNcAdvanceHisMapper cwNcAdvanceHisMapper;
	@Autowired
	private Tracer tracer;
	@Autowired
	private StringRedisTemplate stringRedisTemplate;

    /**
     * Endpoint address read from the configuration property dhcc.nc.pushAdvanceInterface; every
     * request is posted there.
     */
    @Value("${dhcc.nc.pushAdvanceInterface}")
    private String pushAdvanceInterface;

	@Override
	public RestfulResponse<List<CwNcAdvance>, CurrencyMeta> searchNcAdvance(String param, String begindate,
																			String enddate) {
		// Only the first element of the parsed array receives date defaults, so param must parse
		// to at least one element; later elements are sent as given.
		List<CwNcRequestModel> cwNcRequestModels = JSONArray.parseArray(param, CwNcRequestModel.class);
		if(StringUtils.isBlank(cwNcRequestModels.get(0).getBegindate())){
			// Blank dates are widened to 1999-01-01 and 9999-12-31, so the remote query spans
			// every date.
			cwNcRequestModels.get(0).setBegindate("1999-01-01");
		}
		if(StringUtils.isBlank(cwNcRequestModels.get(0).getEnddate())){
			cwNcRequestModels.get(0).setEnddate("9999-12-31");
		}
		final String params = JSON.toJSON(cwNcRequestModels).toString();
		log.info(params);
		// 30 * 60 * 1000 = 1,800,000 ms, a 30-minute timeout used for both connect and read.
		int connectTimeout = 30 * 60 * 1000;
		String url = pushAdvanceInterface;
        URL realURL = null;
        StringBuffer sb = new StringBuffer();
        String back = "";
        HttpURLConnection connection = null;
        try {
            realURL = new URL(url);
            connection = (HttpURLConnection) realURL.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(connectTimeout);
            connection.setRequestProperty("Content-type","application/xml;charset=UTF-8");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            OutputStream os = connection.getOutputStream();
            StringBuilder soap = new StringBuilder();
            soap.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:iqu=\"http://itf.gl.nc/IQueryBalanceItf\">\r\n");
            soap.append("   <soapenv:Header/>\r\n");
            soap.append("   <soapenv:Body>\r\n");
            soap.append("      <iqu:queryPrjBalance>\r\n");
            soap.append("         <!--Optional:-->\r\n");
            // escape the request JSON so it stays plain text inside the SOAP element
            soap.append("         <string>").append(params.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</string>\r\n");
            soap.append("      </iqu:queryPrjBalance>\r\n");
            soap.append("   </soapenv:Body>\r\n");
            soap.append("</soapenv:Envelope>");
            // The whole envelope is written and the output stream closed before the reply stream
            // is opened, which decodes the reply as UTF-8.
            os.write(soap.toString().getBytes("UTF-8"));
            os.close();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
            String line = null;
            // Lines are joined without separators, so the reply becomes one string for the tag
            // search below.
            while ((line = in.readLine()) != null)
                {
                    back += line;
                }
            log.info(back);
            in.close();
            System.out.println("<----------------------");
        } catch (Exception e) {
            System.out.println("<><><><><><><><><><"+e.getMessage());
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Adding 8, the length of the opening return tag, moves the start past the tag. For a
        // reply of "<return>[..]</return>" the start is 0 + 8 = 8, and the substring is "[..]".
        int strStartIndex = back.indexOf("<return>") + 8;
        int strEndIndex = back.indexOf("</return>");
        String result = back.substring(strStartIndex,strEndIndex);
        log.info("result-----" + result);
        if(StringUtils.isNoneBlank(result) && result.length() > 0){

			// Fields map one by one: xtxmbh to project id, xtxmqc to project name, bankc to
			// account number, jocc to advance amount, and docc to both return amount and
			// remuneration.
			List<CwNcAdvanceInfo> cwNcAdvanceInfos = JSONArray.parseArray(result,CwNcAdvanceInfo.class);
			List<CwNcAdvance> cwNcAdvances = new ArrayList<>();
			SysUserInfo userInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
					SysUserInfo.class);
			String user = "";
			if(userInfo != null){
				user = userInfo.getUserId();
			}
			Date date = new Date();
			// One batch number marks every row of this refresh, while each row gets its own
			// snowflake id inside the loop.
			String batchNo = SnowflakeIdWorker.getInstance().nextIdString();
			for(int i=0; i<cwNcAdvanceInfos.size(); i++){
				CwNcAdvance cwNcAdvance = new CwNcAdvance();
				cwNcAdvance.setBatchNo(batchNo);
				String id = SnowflakeIdWorker.getInstance().nextIdString();
				cwNcAdvance.setId(id);
				cwNcAdvance.setProjectId(cwNcAdvanceInfos.get(i).getXtxmbh());
				cwNcAdvance.setProjectName(cwNcAdvanceInfos.get(i).getXtxmqc());
				cwNcAdvance.setAccountNo(cwNcAdvanceInfos.get(i).getBankc());
				cwNcAdvance.setAdvanceAmount(cwNcAdvanceInfos.get(i).getJocc());
				cwNcAdvance.setReturnAmount(cwNcAdvanceInfos.get(i).getDocc());
				cwNcAdvance.setRemuneration(cwNcAdvanceInfos.get(i).getDocc());
				cwNcAdvance.setCreateUser(user);
				cwNcAdvance.setUseState("1");
				cwNcAdvance.setUpdateUser(user);
				cwNcAdvance.setCreateTime(date);
				cwNcAdvance.setUpdateTime(date);
				cwNcAdvance.setRemark("");
				cwNcAdvances.add(cwNcAdvance);
			}

			// Order matters: the history step runs while the table still holds the previous rows,
			// and only then is the table truncated and refilled.
			cwNcAdvanceHisMapper.batchInsertNcAdvanceHis();

			cwNcAdvanceMapper.truncateNcAdvance();

			int res = cwNcAdvanceMapper.batchInsertNcAdvance(cwNcAdvances);

			// A non-positive insert count returns code 0. Neither response carries the inserted
			// rows as data.
			if(res <= 0) {
				return new RestfulResponse<List<CwNcAdvance>, CurrencyMeta>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
			}
			return new RestfulResponse<List<CwNcAdvance>, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));


		}
		// With an empty result the table is still cleared, but the history step does not run.
		cwNcAdvanceMapper.truncateNcAdvance();
		return new RestfulResponse<List<CwNcAdvance>, CurrencyMeta>(1, FinanceStatusCode.RES_VALUE_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.RES_VALUE_NULL));
	}

	
}
