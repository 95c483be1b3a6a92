package com.q1.sdk.common.net;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;

/**
 * The server's requests: its address is the developer value serverUrl, without a trailing slash.
 */
public final class Router {

    private Router() {
    }

    public static String makeUrl(Cmd cmd) {
        return CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("serverUrl") + cmd.path;
    }

    public enum Cmd {
        IP_SELF_COUNTRY("/ip/selfCountry");

        private final String path;

        Cmd(String path) {
            this.path = path;
        }
    }
}
