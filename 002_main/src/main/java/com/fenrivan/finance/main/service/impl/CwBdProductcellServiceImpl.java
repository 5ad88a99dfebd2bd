/*
 * Lists and deletes product cell headers. The full list and the paged search keep only rows whose
 * use state is "1". The paged search adds optional substring matches on code and name and orders
 * by CELL_CODE. Deletion hands the same id list first to the header mapper and then to the detail
 * mapper, so details go with their cells, and every method answers with code 1, the success
 * message and trace meta.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdProductcellDetailMapper;
import com.fenrivan.finance.main.dao.CwBdProductcellMapper;
import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.fenrivan.finance.main.domain.CwBdProductcellExample;
import com.fenrivan.finance.main.service.CwBdProductcellService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CwBdProductcellServiceImpl implements CwBdProductcellService {

    @Autowired
    CwBdProductcellMapper cwBdProductcellMapper;

    @Autowired
    CwBdProductcellDetailMapper cwBdProductcellDetailMapper;

    @Autowired
    private Tracer tracer;


    @Override
    public RestfulResponse<List<CwBdProductcell>,CurrencyMeta> searchCwBdProductcellAllData(){


        CwBdProductcellExample myExample =new CwBdProductcellExample();
        CwBdProductcellExample.Criteria createCriteria = myExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");

        List<CwBdProductcell> res=cwBdProductcellMapper.selectByExample(myExample);

        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",res, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<PageInfo<CwBdProductcell>, CurrencyMeta> searchCwBdProductcellOfList(String code, String name, int pageNum, int pageSize, int navigatePages) {
        // Must stay right before selectByExample, because PageHelper applies only to the next
        // query run on this thread.
        PageHelper.startPage(pageNum, pageSize,"CELL_CODE");

        CwBdProductcellExample cwBdProductcellExample=new CwBdProductcellExample();
        CwBdProductcellExample.Criteria createCriteria = cwBdProductcellExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");

        // A null filter adds no condition, while an empty string becomes "%%" and matches any
        // non-null code; for example "A1" becomes LIKE "%A1%".
        if(code!=null){
            createCriteria.andCellCodeLike("%"+code+"%");
        }
        if(name!=null){
            createCriteria.andCellNameLike("%"+name+"%");
        }

        List<CwBdProductcell> list = cwBdProductcellMapper.selectByExample(cwBdProductcellExample);
        PageInfo<CwBdProductcell> pageInfo = new PageInfo<>(list, navigatePages);

        return new RestfulResponse<>(1,"\u64cd\u4f5c\u6210\u529f",pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdProductcellById(List<String> idList) {

        // Headers and details are removed through two separate mapper calls keyed by the same ids,
        // the details through their cell id.
        cwBdProductcellMapper.deleteCwBdProductcellById(idList);

        cwBdProductcellDetailMapper.deleteDetailByCellId(idList);

        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }


}
