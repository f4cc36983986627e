/*
 * Creates the task that carries out one LoadRequest and produces results of type T.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.task.LoadRequest;
import com.zalvaza.sdk.task.LoadTask;

public interface LoadTaskFactory<T> {
    LoadTask<T> newTask(LoadRequest request);
}
