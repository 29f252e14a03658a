/*
 * Wraps the lookup of the unique active lease for a client id and an access token id as an Ebean
 * TxCallable, so the lookup can run inside a transaction.
 */
package controllers;

import com.avaje.ebean.TxCallable;

import models.Lease;

final class LeaseLookupCallable implements TxCallable<Lease> {
  final Long rebelClientId;
  final Long accessTokenId;

  LeaseLookupCallable(Long rebelClientId, Long accessTokenId) {
    this.rebelClientId = rebelClientId;
    this.accessTokenId = accessTokenId;
  }

  @Override
  public Lease call() {
    return Lease.findUniqueActiveByRebelClientAndAccessToken(rebelClientId, accessTokenId);
  }
}
