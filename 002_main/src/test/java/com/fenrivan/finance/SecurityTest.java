package com.fenrivan.finance;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/**
 * The resource server: a request without a valid token gets DefineAuthenticationEntryPoint's answer,
 * one with a token signed by the configured key passes on to the dispatcher.
 */
class SecurityTest extends ApiTestSupport {

    private static final String PATH = "/no-such-endpoint";

    @Test
    void refusesMissingOrForgedTokenAndLetsASignedOnePass() throws Exception {
        mvc.perform(get(PATH)).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(0));
        String forged = bearer().substring(0, bearer().length() - 2) + "xx";
        mvc.perform(get(PATH).header("Authorization", forged)).andExpect(status().isUnauthorized());
        mvc.perform(get(PATH).header("Authorization", bearer())).andExpect(status().isNotFound());
    }
}
