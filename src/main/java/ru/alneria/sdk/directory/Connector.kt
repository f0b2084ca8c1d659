package ru.alneria.sdk.directory

/**
 * Электрический разъём для зарядки транспорта.
 *
 * @property power Мощность разъёма.
 * @property price Тариф на зарядку.
 * @property status Статус разъёма.
 * @property type Тип разъёма.
 */
public data class Connector(
    public val power: Short,
    public val price: Short,
    public val status: StatusType,
    public val type: String
) {
    /**
     * Empty companion, so extension members can be declared on Connector.
     */
    public companion object
}
