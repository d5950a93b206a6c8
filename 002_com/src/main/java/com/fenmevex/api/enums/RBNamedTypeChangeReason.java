package com.fenmevex.api.enums;

/**
 * 自定义类型变更原因：RBNamedTypeCreate 回调的参数类型。
 * 目前没有调用方传出具体的原因值，故不列常量。
 */
public enum RBNamedTypeChangeReason {
}
