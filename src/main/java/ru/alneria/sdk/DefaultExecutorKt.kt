@file:JvmName("DefaultExecutorKt")

package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * Исполнитель, в котором будут выполняться коллбэки по умолчанию.
 */
lateinit var defaultExecutor: Executor
