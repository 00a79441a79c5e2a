package com.renrivio.repo.car;

/**
 * The functional buttons of the car page. Nothing reads them yet.
 */
public interface FunctionalButtonsDataSource {
}
