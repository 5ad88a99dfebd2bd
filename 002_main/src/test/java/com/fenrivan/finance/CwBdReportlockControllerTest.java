/*
 * Drives the report period lock endpoints through one sequence whose order matters: lock month(1),
 * rename its row, check the refusals, unlock it and check the highest locked period before and
 * after. Rows with the T6- prefix are deleted before and after each test.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Report period lock: lock next month, the refusals around it, unlock and the highest locked
 * period. The lock row is renamed to T6-... right away so that it is removed after the test.
 */
class CwBdReportlockControllerTest extends BookTestSupport {

    static final String API = "/api/v1/cw_bd_reportlock/";

    /**
     * Running both before and after removes the renamed lock row even when an assertion fails
     * partway.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("delete from cw_bd_reportlock where ID like 'T6-%'");
    }

    /**
     * Returns only the msg text of a GET on the lock API, since the lock and unlock calls report
     * their outcome there.
     */
    String msg(String path) throws Exception {
        return call(get(API + path), null).getString("msg");
    }

    @Test
    void lockAndUnlockChangeTheHighestLockedPeriod() throws Exception {
        String next = month(1);
        assertThat(msg("periodLock?lockPeriod=" + next)).isEqualTo("操作成功");
        // Gives the new lock row the T6- prefix so clean() deletes it; the not-like guard keeps a
        // row that already has the prefix from getting a second one.
        jdbc.update("update cw_bd_reportlock set ID = concat('T6-', ID) where LOCK_PERIOD = ? and ID not like 'T6-%'", next);
        assertThat(call(get(API + "seachMaxLockPeroid"), null).getString("data")).isEqualTo(next);

        // A second lock of the same period and a lock of the earlier month(0) get one refusal
        // text, while month(2) gets a different one.
        assertThat(msg("periodLock?lockPeriod=" + next)).isEqualTo("会计期间已锁定");
        assertThat(msg("periodLock?lockPeriod=" + month(0))).isEqualTo("会计期间已锁定");
        assertThat(msg("periodLock?lockPeriod=" + month(2))).isEqualTo("该期间已锁定");

        // month(-3) is outside the window the refusal text names, the current month and one month
        // either side.
        assertThat(msg("periodUnlock?lockPeriod=" + month(-3))).isEqualTo("只能解锁当前月及前后一个月");
        assertThat(msg("periodUnlock?lockPeriod=" + next)).isEqualTo("操作成功");
        // Unlock sets both USE_STATE and SF_LOCK to 0, so the highest locked period is no longer
        // next and a second unlock is refused as not locked.
        assertThat(one("select concat(USE_STATE, SF_LOCK) from cw_bd_reportlock where ID like 'T6-%'")).isEqualTo("00");
        assertThat(call(get(API + "seachMaxLockPeroid"), null).getString("data")).isNotEqualTo(next);
        assertThat(msg("periodUnlock?lockPeriod=" + next)).isEqualTo("该期间未锁定");
    }
}
