/*
 * Declares the operations offered to outside callers, each returning its result in a
 * RestfulResponse with CurrencyMeta. Vouchers and books are created from request objects, either
 * singly or from a list. Lists of CwBdGlorgbook, CwGlVoucherAndName and XmlxAndBalance records are
 * read back with no filter argument. createVoucherInfoGydd takes its time input as a plain string
 * rather than a typed date.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.model.XmlxAndBalance;

import java.util.List;

public interface FinanceForThirdService{
    RestfulResponse<Object, CurrencyMeta> createVoucherInfo(VoucherRequestInfo voucherRequestInfo);

    RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(ThirdPmProjectChild pmProjectChild);

    RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookForNewAdd();

    RestfulResponse<List<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherTodayAdd();

    RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchPaidInTrust();

    RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchAssetScale();

    RestfulResponse<Object, CurrencyMeta> createGlorgbookInfoBatch(List<ThirdPmProjectChild> thirdPmProjectChildList);

    RestfulResponse<Object, CurrencyMeta> createVoucherInfoGydd(String paramDateTime);
}
