/*
 * Reads the device's visible cells from TelephonyManager and turns each one into a CellTower,
 * wrapped in a MobileNetwork together with the operator's MCC and MNC. collect returns null when
 * the location permission is missing or the platform gives no cell list, and it drops cells that
 * have no usable ID. A per-instance map, keyed by cell ID and network type, remembers when each
 * cell was first seen, so repeated collect calls can report how long a cell has been visible.
 * Entries for cells missing from the latest scan are purged. The per-technology builders fill only
 * the identity and signal fields, and collect adds the timing fields afterwards.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

internal class CellTowerDataCollector(
    private val context: Context,
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
) : DataCollector<MobileNetwork> {

    /**
     * Maps "cellID-networkType" keys to the elapsedRealtime millisecond value of the cell's first
     * sighting; it persists across every collect call on this instance.
     */
    private val firstSeenMap = mutableMapOf<String, Long>()

    @SuppressLint("MissingPermission")
    override fun collect(): MobileNetwork? {
        // If any required permission is missing, nothing is read and the caller gets null rather
        // than an empty network.
        if (!hasPermissions()) return null

        // A null list yields null, while an empty list produces a MobileNetwork with no cells.
        val allCellInfo = telephonyManager.allCellInfo ?: return null
        // Milliseconds since boot, the same base as CellInfo.timestampMillis, so the two can be
        // subtracted directly.
        val currentTime = SystemClock.elapsedRealtime()
        // Records the key of every cell kept in this scan, so stale map entries can be pruned
        // after the loop.
        val uniqueTowerKeys = mutableSetOf<String>()

        val allCells = allCellInfo.mapNotNull { cellInfo ->
            val tower = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                when (cellInfo) {
                    is CellInfoLte -> createLteCellTower(cellInfo)
                    is CellInfoGsm -> createGsmCellTower(cellInfo)
                    is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                    is CellInfoCdma -> createCdmaCellTower(cellInfo)
                    is CellInfoNr -> createNrCellTower(cellInfo)
                    else -> null
                }
            } else {
                when (cellInfo) {
                    is CellInfoLte -> createLteCellTower(cellInfo)
                    is CellInfoGsm -> createGsmCellTower(cellInfo)
                    is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                    is CellInfoCdma -> createCdmaCellTower(cellInfo)
                    else -> null
                }
            } ?: return@mapNotNull null

            // Cell 1234 seen as LTE and as GSM gives "1234-LTE" and "1234-GSM", which are tracked
            // separately.
            val towerKey = "${tower.cellID}-${tower.networkType}"
            uniqueTowerKeys += towerKey

            val cellInfoTimestamp: Long? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // timestampMillis needs API 30; below that, the cell counts as seen now.
                    cellInfo.timestampMillis
                } else {
                    null
                }

            // Without a platform timestamp the cell is treated as seen just now
            val lastSeenMs =
                if (cellInfoTimestamp != null) {
                    (currentTime - cellInfoTimestamp).toLastSeenMsOrNull() ?: run {
                        // If the elapsed time can't be converted, the cell's first-seen entry is
                        // dropped and lastSeenMs stays null.
                        firstSeenMap.remove(towerKey)
                        null
                    }
                } else {
                    0
                }

            // The value is stored only on the first sighting and reused later: first seen at 10000
            // and now 25000 gives ageMs 15000.
            val firstSeen =
                firstSeenMap.getOrPut(towerKey) {
                    cellInfoTimestamp ?: currentTime
                }
            val ageMs =
                (currentTime - firstSeen).toAgeMsOrNull() ?: run {
                    // Clearing the entry makes the next scan restart the age from that scan's
                    // timestamp.
                    firstSeenMap.remove(towerKey)
                    null
                }

            // The builders leave the timing fields null, and copy fills them in here.
            tower.copy(
                lastSeenMs = lastSeenMs,
                ageMs = ageMs,
            )
        }

        // A cell that disappears and later returns starts its age again from its new first
        // sighting.
        val staleKeys = firstSeenMap.keys - uniqueTowerKeys
        staleKeys.forEach { firstSeenMap.remove(it) }

        // networkOperator holds the MCC digits followed by the MNC digits; "25001" gives mcc 250
        // and mnc 1, because toIntOrNull drops the leading zero.
        return MobileNetwork(
            cells = allCells,
            mcc = telephonyManager.networkOperator?.safeSubstring(0, 3)?.toIntOrNull(),
            mnc = telephonyManager.networkOperator?.safeSubstring(3)?.toIntOrNull(),
        )
    }

    private fun createLteCellTower(lte: CellInfoLte): CellTower? {
        val identity = lte.cellIdentity
        val strength = lte.cellSignalStrength
        val dbm = strength.dbm.toDouble()
        val cid = identity.ci
        // A cell without an ID is discarded, since the ID forms the tower's key.
        if (cid == CellInfo.UNAVAILABLE) return null
        // Unavailable area code and timing advance become null instead of the sentinel value.
        val tac = identity.tac.takeIf { it != CellInfo.UNAVAILABLE }
        val ta =
            strength.timingAdvance
                .takeIf { it != CellInfo.UNAVAILABLE }

        return CellTower(
            cellID = cid,
            signalStrengthDBm = dbm,
            locationAreaCode = tac,
            ageMs = null,
            timingAdvance = ta,
            networkType = "LTE",
        )
    }

    private fun createGsmCellTower(gsm: CellInfoGsm): CellTower? {
        val identity = gsm.cellIdentity
        val strength = gsm.cellSignalStrength
        val dbm = strength.dbm.toDouble()
        val cid = identity.cid
        if (cid == CellInfo.UNAVAILABLE) return null
        val lac = identity.lac.takeIf { it != CellInfo.UNAVAILABLE }

        return CellTower(
            cellID = cid,
            signalStrengthDBm = dbm,
            locationAreaCode = lac,
            ageMs = null,
            timingAdvance = null,
            networkType = "GSM",
        )
    }

    private fun createWcdmaCellTower(wcdma: CellInfoWcdma): CellTower? {
        val identity = wcdma.cellIdentity
        val strength = wcdma.cellSignalStrength
        val dbm = strength.dbm.toDouble()
        val cid = identity.cid
        if (cid == CellInfo.UNAVAILABLE) return null
        val lac = identity.lac.takeIf { it != CellInfo.UNAVAILABLE }

        return CellTower(
            cellID = cid,
            signalStrengthDBm = dbm,
            locationAreaCode = lac,
            ageMs = null,
            timingAdvance = null,
            networkType = "WCDMA",
        )
    }

    private fun createCdmaCellTower(cdma: CellInfoCdma): CellTower? {
        val identity = cdma.cellIdentity
        val strength = cdma.cellSignalStrength
        val dbm = strength.dbm.toDouble()
        // For CDMA, the base station ID serves as cellID and the network ID fills the area-code
        // slot.
        val cid = identity.basestationId
        if (cid == CellInfo.UNAVAILABLE) return null
        val networkId = identity.networkId.takeIf { it != CellInfo.UNAVAILABLE }

        return CellTower(
            cellID = cid,
            signalStrengthDBm = dbm,
            locationAreaCode = networkId,
            ageMs = null,
            timingAdvance = null,
            networkType = "CDMA",
        )
    }

    private fun createNrCellTower(cellInfoNr: CellInfoNr): CellTower? {
        // The cast is needed because cellIdentity is declared as the CellIdentity base type.
        val identity = cellInfoNr.cellIdentity as CellIdentityNr
        val strength = cellInfoNr.cellSignalStrength
        val dbm = strength.dbm.toDouble()
        val rawNci = identity.nci
        if (rawNci == CellInfo.UNAVAILABLE_LONG) return null
        // NCI is a 36-bit value, and toInt keeps only the low 32 bits, so a large NCI becomes a
        // different, possibly negative, Int.
        val cid = rawNci.toInt()
        val tac = identity.tac.takeIf { it != CellInfo.UNAVAILABLE }

        return CellTower(
            cellID = cid,
            signalStrengthDBm = dbm,
            locationAreaCode = tac,
            ageMs = null,
            timingAdvance = null,
            networkType = "NR",
        )
    }

    /**
     * This is true only when every permission from requiredPermissions is granted; collect checks
     * it before touching TelephonyManager.
     */
    override fun hasPermissions(): Boolean =
        requiredPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Only fine location is requested, and it is what getAllCellInfo requires.
     */
    override fun requiredPermissions(): List<String> =
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
}
