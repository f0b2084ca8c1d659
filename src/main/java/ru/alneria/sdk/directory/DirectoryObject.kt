package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Информация об организации.
 */
public class DirectoryObject internal constructor(nativeRawPtr: Long) : NativeObject(nativeRawPtr) {
    /**
     * Instances come only from a native pointer via the internal constructor. Each property getter
     * below calls into native code on every read and caches nothing, so repeated reads repeat the
     * native call.
     */
    public companion object

    /**
     * Схема адреса.
     */
    public val address: Address
        get() = _address()

    /**
     * Native implementation behind the property. The underscore functions stay private so callers
     * use the property form.
     */
    private external fun _address(): Address

    /**
     * Атрибуты места.
     */
    public val attributes: List<Attribute>
        get() = _attributes()

    private external fun _attributes(): List<Attribute>

    /**
     * Информация о ветках организации.
     */
    public val branchesInfo: BranchesInfo?
        get() = _branchesInfo()

    /**
     * Nullable result. Callers must handle null here and for the other optional sections below.
     */
    private external fun _branchesInfo(): BranchesInfo?

    /**
     * Информация о здании.
     */
    public val buildingInfo: BuildingInfo?
        get() = _buildingInfo()

    private external fun _buildingInfo(): BuildingInfo?

    /**
     * Информация о [ChargingStation].
     */
    public val chargingStation: ChargingStation?
        get() = _chargingStation()

    private external fun _chargingStation(): ChargingStation?

    /**
     * Способы связи: телефон, факс и т.д.
     */
    public val contactInfos: List<ContactInfo>?
        get() = _contactInfos()

    /**
     * Both null and an empty list are possible here, unlike non-null lists such as attributes.
     */
    private external fun _contactInfos(): List<ContactInfo>?

    /**
     * Список атрибутов, полученных при фильтрации.
     */
    public val contextAttributes: List<Attribute>?
        get() = _contextAttributes()

    private external fun _contextAttributes(): List<Attribute>?

    /**
     * Описание места.
     */
    public val description: String
        get() = _description()

    private external fun _description(): String

    /**
     * Список входов в здание.
     */
    public val entrances: List<EntranceInfo>
        get() = _entrances()

    private external fun _entrances(): List<EntranceInfo>

    /**
     * Организации, группы.
     */
    public val group: List<GroupItem>
        get() = _group()

    private external fun _group(): List<GroupItem>

    /**
     * Уникальный идентификатор GIS ID.
     */
    public val id: DgisObjectId
        get() = _id()

    private external fun _id(): DgisObjectId

    /**
     * Идентификатор плана у которого запрашивается информация.
     */
    public val levelId: LevelId
        get() = _levelId()

    private external fun _levelId(): LevelId

    /**
     * Позиция маркера.
     */
    public val markerPosition: GeoPointWithElevation
        get() = _markerPosition()

    private external fun _markerPosition(): GeoPointWithElevation

    /**
     * Идентификаторы ближайших парковок.
     */
    public val nearestParkingIds: List<DgisObjectId>
        get() = _nearestParkingIds()

    private external fun _nearestParkingIds(): List<DgisObjectId>

    /**
     * Ближайшие остановки.
     *
     * В ответе могут быть остановки разных видов транспорта, в любом порядке.
     * Для группировки можно использовать свойство transportName.
     */
    public val nearestPlatforms: List<NearestPlatform>
        get() = _nearestPlatforms()

    private external fun _nearestPlatforms(): List<NearestPlatform>

    /**
     * Ближайшие станции метро.
     */
    public val nearestStations: List<NearestStation>
        get() = _nearestStations()

    private external fun _nearestStations(): List<NearestStation>

    /**
     * Информация о режиме работы организации.
     */
    public val openingHours: OpeningHours?
        get() = _openingHours()

    private external fun _openingHours(): OpeningHours?

    /**
     * Информация об организации.
     */
    public val orgInfo: OrgInfo?
        get() = _orgInfo()

    private external fun _orgInfo(): OrgInfo?

    /**
     * Информация о парковке.
     */
    public val parkingInfo: ParkingInfo?
        get() = _parkingInfo()

    private external fun _parkingInfo(): ParkingInfo?

    /**
     * Идентификаторы остановок, находящихся внутри организации.
     */
    public val platformIds: List<DgisObjectId>
        get() = _platformIds()

    private external fun _platformIds(): List<DgisObjectId>

    /**
     * Отзывы об организации и её филиалах.
     */
    public val reviews: Reviews
        get() = _reviews()

    private external fun _reviews(): Reviews

    /**
     * Информация о маршрутах.
     */
    public val routeInfos: List<PublicTransportDirectoryRouteInfo>
        get() = _routeInfos()

    private external fun _routeInfos(): List<PublicTransportDirectoryRouteInfo>

    /**
     * Идентификаторы рубрик.
     */
    public val rubricIds: List<RubricId>
        get() = _rubricIds()

    private external fun _rubricIds(): List<RubricId>

    /**
     * Подзаголовок места.
     */
    public val subtitle: String
        get() = _subtitle()

    private external fun _subtitle(): String

    /**
     * Смещение часового пояса относительно UTC.
     */
    public val timeZoneOffset: Duration
        get() = _timeZoneOffset()

    /**
     * Local time is UTC plus this offset. For example, 09:00 UTC with a 3-hour offset is 12:00
     * local.
     */
    private external fun _timeZoneOffset(): Duration

    /**
     * Заголовок места.
     */
    public val title: String
        get() = _title()

    private external fun _title(): String

    /**
     * Приписка к заголовку места.
     */
    public val titleAddition: String
        get() = _titleAddition()

    private external fun _titleAddition(): String

    /**
     * Торговая лицензия.
     */
    public val tradeLicense: TradeLicense?
        get() = _tradeLicense()

    private external fun _tradeLicense(): TradeLicense?

    /**
     * Тип места.
     */
    public val types: List<ObjectType>
        get() = _types()

    private external fun _types(): List<ObjectType>

    /**
     * Статус работы здания: 'фактически открыто', 'фактически закрыто', 'в очереди на открытие', 'в очереди на закрытие'.
     */
    public val workStatus: WorkStatus
        get() = _workStatus()

    private external fun _workStatus(): WorkStatus

    /**
     * Расписание пассажирского транспорта.
     *
     * @param objectId идентификатор остановки или маршрута.
     */
    public external fun publicTransportScheduleInfo(objectId: Long): Future<PublicTransportDirectoryScheduleInfo>

    /**
     * Форматированный адрес.
     *
     * @param formattingType Тип форматирования.
     */
    public external fun formattedAddress(formattingType: FormattingType): FormattedAddress
}
