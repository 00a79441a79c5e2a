package com.renrivio.repo;

import com.renrivio.repo.common.api.GatewayEnv;

public final class BuildConfig {
    public static final GatewayEnv GATEWAY_ENV = GatewayEnv.PROD;
}
