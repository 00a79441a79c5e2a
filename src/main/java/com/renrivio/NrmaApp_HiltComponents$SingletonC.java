package com.renrivio;

import com.renrivio.message.MessageReceiveBroadcastReceiver_GeneratedInjector;
import com.renrivio.message.MessageRichClickBroadcastReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-wide component. It injects NrmaApp and both message broadcast receivers, and builds
 * the activity-retained component.
 */
public abstract class NrmaApp_HiltComponents$SingletonC implements NrmaApp_GeneratedInjector, MessageReceiveBroadcastReceiver_GeneratedInjector, MessageRichClickBroadcastReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
