/*
 * Seeds three items that each differ in one flag, attaches all three to subject T7-S1 of scheme
 * T7-SCH, links a book to that scheme, and checks which items each look-up returns.
 */
package com.fenrivan.finance;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/** /cw_bd_accassitem look-ups: in-use items, and only enabled ones where a subject or voucher takes them. */
class CwBdAccassitemControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_accassitem";

    @Test
    void lookUpsReturnInUseAndEnabledItems() throws Exception {
        // T7-I2 differs from T7-I1 only in the second flag, and T7-I3 only in the third. The
        // all-data list drops T7-I3, while the batch, subject and book look-ups also drop T7-I2.
        item("T7-I1", "1", "1");
        item("T7-I2", "0", "1");
        item("T7-I3", "1", "0");
        accass("T7-A1", "T7-SCH", "T7-S1", "T7-I1", 2, "1");
        accass("T7-A2", "T7-SCH", "T7-S1", "T7-I2", 1, "1");
        accass("T7-A3", "T7-SCH", "T7-S1", "T7-I3", 3, "1");
        book("T7-BK", "T7-产品", "T7-ZX", "T7-SCH");

        getJson(P + "/searchCwBdAccassitemAllData")
            .andExpect(listed("$.data", "pkAccassitem", "T7-I1", true)).andExpect(listed("$.data", "pkAccassitem", "T7-I2", true))
            .andExpect(listed("$.data", "pkAccassitem", "T7-I3", false));
        putJson(P + "/searchCwBdAccassitemForBatch", "['T7-I1','T7-I2','T7-I3']")
            .andExpect(jsonPath("$.data[*].pkAccassitem", contains("T7-I1")));
        // A disabled item is still returned when it is fetched by key.
        getJson(P + "/searchCwBdAccassitemByPk?pkAccassitem=T7-I2").andExpect(jsonPath("$.data.tablecode").value("cw_bd_glorgbook"));
        getJson(P + "/searchPkAccassitemList?pkAccsubj=T7-S1&pkSubjscheme=T7-SCH")
            .andExpect(jsonPath("$.data[*].pkAccassitem", contains("T7-I1")));
        getJson(P + "/searchCwBdAccassitemForSypj?xtzxmbh=T7-ZX").andExpect(jsonPath("$.data[*].pkAccassitem", contains("T7-I1")));
    }

    @Test
    void unknownKeysGiveNothing() throws Exception {
        // An unknown key is a success with null data, not an error.
        getJson(P + "/searchCwBdAccassitemByPk?pkAccassitem=T7-NONE").andExpect(jsonPath("$.code").value(1))
            .andExpect(jsonPath("$.data").value(nullValue()));
        putJson(P + "/searchCwBdAccassitemForBatch", "[]").andExpect(jsonPath("$.data.length()").value(0));
        getJson(P + "/searchCwBdAccassitemForSypj?xtzxmbh=T7-NONE").andExpect(jsonPath("$.data.length()").value(0));
    }
}
