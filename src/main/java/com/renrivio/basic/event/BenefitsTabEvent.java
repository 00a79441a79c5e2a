package com.renrivio.basic.event;

/**
 * 切换底部bar事件
 */
public final class BenefitsTabEvent {
}
