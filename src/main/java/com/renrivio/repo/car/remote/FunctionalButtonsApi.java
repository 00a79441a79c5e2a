package com.renrivio.repo.car.remote;

/**
 * Retrofit API of the functional buttons. No caller reads any endpoint yet.
 */
public interface FunctionalButtonsApi {
}
